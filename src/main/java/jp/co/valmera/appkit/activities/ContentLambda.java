/*
 * Wraps the activity's content composable for the view model as a composable lambda. It executes
 * that composable unless the composer allows the call to be skipped, and emits trace markers
 * around it while tracing is on.
 */
package jp.co.valmera.appkit.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import jp.co.valmera.appkit.screen.AppkitSplashViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final AppkitActivity activity;
    public final AppkitSplashViewModel screen;

    public ContentLambda(AppkitActivity appkitActivity, AppkitSplashViewModel appkitSplashViewModel) {
        this.activity = appkitActivity;
        this.screen = appkitSplashViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        AppkitActivity appkitActivity = AppkitActivity.instance;
        // The low two bits of the changed value decide the first argument. A value of 2 passes
        // false, which lets the composer skip the body and jump to the group end below, while 0, 1
        // or 3 pass true.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(572257829, intValue, -1, "jp.co.valmera.appkit.activities.AppkitActivity.onCreate.<anonymous> (AppkitActivity.kt:86)");
            }
            this.activity.content(this.screen, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
