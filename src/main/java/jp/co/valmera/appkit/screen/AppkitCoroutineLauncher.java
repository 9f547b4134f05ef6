/*
 * Keeps at most one active launch per launcher. Each call cancels the job stored by the previous
 * call, then stores a new job built around function2 in the launcher's job field.
 */
package jp.co.valmera.appkit.screen;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.c2_2;
import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.i0;
import kotlinx.coroutines.internal.o;
import kotlinx.coroutines.t0;
import kotlinx.coroutines.u1_2;

public final class AppkitCoroutineLauncher {
    /**
     * Job from the latest launch. It is null until the first call, replaced on every call, and
     * never cleared here.
     */
    public c2_2 job;

    public static void launch(AppkitCoroutineLauncher launcher, f0_2 mainDispatcher, Function2 function2) {
        schedulers.CoroutineDispatcherHolder dispatcherHolder = t0.a;
        dispatchers.LaunchDispatcher launchDispatcher = o.a;
        launcher.getClass();
        // These getClass calls throw NullPointerException for a null launcher, dispatcher or
        // launch dispatcher before the old job is touched.
        mainDispatcher.getClass();
        launchDispatcher.getClass();
        // Cancel the previous launch before starting a new one
        u1_2 previousJob = launcher.job;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        launcher.job = i0.r(mainDispatcher, launchDispatcher, null, new AppkitCoroutineLauncher$launch$1(function2, null), 2);

    }
}
