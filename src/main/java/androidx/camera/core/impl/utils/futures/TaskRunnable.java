/*
 * Runs one of many deferred actions chosen by a kind code, holding an argument and a target that
 * run() casts to the types that kind needs. Several kinds deliver a finished future's outcome to a
 * callback, reporting an ExecutionException as its cause. Others pass a value to a consumer,
 * remove a lifecycle observer, fill a SettableFuture, drain a coroutine dispatcher's queue in
 * batches, report billing results, put into a blocking queue, keep a swipe settle animation
 * running, or post a surface or source message to a player's handler. toString names the callback
 * for kinds 0 and 5.
 */
package androidx.camera.core.impl.utils.futures;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.core.provider.i_2;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1;
import androidx.work.impl.utils.PreferenceUtils;
import androidx.work.impl.utils.futures.SettableFuture;

import com.bykv.vk.openvk.kq.kq.kq.bob.bob;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.base.y;
import com.google.common.util.concurrent.h0;
import com.google.common.util.concurrent.i0;
import com.google.common.util.concurrent.n0;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.co.valmera.appkit.services.PurchaseCallback;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.g1;

import o2.x_2;

public final class TaskRunnable
        implements Runnable
{
    public final int kind;
    public final Object argument;
    /**
     * Not final because kind 7 replaces it with each next queued task.
     */
    public Object target;

    /**
     * Fixes kind 12, so run() keeps the swipe behavior's drag helper settling and reposts itself
     * on the view.
     */
    public TaskRunnable(SwipeDismissBehavior swipedismissbehavior, View view, boolean flag)
    {
        kind = 12;
        argument = swipedismissbehavior;
        target = view;
    }

    /**
     * Takes the argument first and the target last, the reverse of the three-argument constructor;
     * the flag is not stored.
     */
    public TaskRunnable(int i, Object obj, boolean flag, Object obj1)
    {
        kind = i;
        argument = obj;
        target = obj1;
    }

    /**
     * Takes the target first and the argument last, so a caller switching constructors must swap
     * the two objects.
     */
    public TaskRunnable(int i, Object obj, Object obj1)
    {
        kind = i;
        target = obj;
        argument = obj1;
    }

    public final void run()
    {
        switch(kind) {
            case 0: // '\0'
            {
                // The target must already be done; an ExecutionException with no cause is passed
                // to onFailure as itself, while other runtime exceptions and errors are passed as
                // thrown.
                FutureCallback futurecallback = (FutureCallback)argument;
                Object result;
                try
                {
                    result = Futures.getDone((Future)target);
                }
                catch(ExecutionException executionexception)
                {
                    Throwable throwable = executionexception.getCause();
                    if(throwable == null)
                        futurecallback.onFailure(executionexception);
                    else
                        futurecallback.onFailure(throwable);
                    return;
                }
                catch(RuntimeException runtimeexception)
                {
                    futurecallback.onFailure(runtimeexception);
                    return;
                }
                catch(Error error)
                {
                    futurecallback.onFailure(error);
                    return;
                }
                futurecallback.onSuccess(result);
                return;
            }

            case 1: // '\001'
                // Copies the target's outcome into the argument: a value is set, cancellation
                // cancels without interrupting, and a failure sets the cause; the finally block
                // clears e in every outcome, even when an unexpected exception propagates.
                try
                {
                    ((a_2)argument).set(Futures.getUninterruptibly((n0)target));
                }
                catch(CancellationException cancellationexception)
                {
                    ((a_2)argument).cancel(false);
                }
                catch(ExecutionException executionexception)
                {
                    ((a_2)argument).setException(executionexception.getCause());
                }
                finally
                {
                    ((a_2)argument).e = null;
                }
                return;

            case 2: // '\002'
                ((i_2)target).accept(argument);
                return;

            case 3: // '\003'
                ((Lifecycle)target).removeObserver((WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1)argument);
                return;

            case 4: // '\004'
            {
                SettableFuture settablefuture = (SettableFuture)target;
                try
                {
                    // Any throwable while reading the stored time becomes the future's failure
                    // instead of escaping to the executor.
                    settablefuture.set(((PreferenceUtils)argument).getLastCancelAllTimeMillis());
                }
                catch(Throwable throwable)
                {
                    settablefuture.setException(throwable);
                }
                return;
            }

            case 5: // '\005'
            {
                h0 callback = (h0)argument;
                Future future = (n0)target;
                // a future that already holds a failure reports its cause directly
                if(future instanceof com.google.common.util.concurrent.o)
                {
                    com.google.common.util.concurrent.o trustedFuture = (com.google.common.util.concurrent.o)future;
                    Throwable failure;
                    Object state;
                    // A failure is read directly only when the future is a g_2 whose field a holds
                    // a b_2; every other future goes through the checked path below.
                    if(trustedFuture instanceof com.google.common.util.concurrent.g_2
                            && (state = trustedFuture.a) instanceof com.google.common.util.concurrent.b_2)
                        failure = ((com.google.common.util.concurrent.b_2)state).a;
                    else
                        failure = null;
                    if(failure != null)
                    {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object result;
                try
                {
                    y.t(future.isDone(), "Future was expected to be done: %s", future);
                    result = i0.g(future);
                }
                catch(ExecutionException executionexception)
                {
                    // Failures found here report the cause of the ExecutionException, while
                    // runtime exceptions and errors go to onFailure as thrown.
                    callback.onFailure(executionexception.getCause());
                    return;
                }
                catch(RuntimeException runtimeexception)
                {
                    callback.onFailure(runtimeexception);
                    return;
                }
                catch(Error error)
                {
                    callback.onFailure(error);
                    return;
                }
                callback.onSuccess(result);
                return;
            }

            case 6: // '\006'
                ((kotlinx.coroutines.k)argument).C((g1)target, Unit.INSTANCE);
                return;

            case 7: // '\007'
                try
                {
                    // Runs tasks one after another, handing each throwable to a0_2.a with an empty
                    // context so one failing task does not end the loop; a null from k() means the
                    // queue is empty and the loop returns.
                    int count = 0;
                    while(true)
                    {
                        try
                        {
                            ((Runnable)target).run();
                        }
                        catch(Throwable throwable)
                        {
                            a0_2.a(EmptyCoroutineContext.INSTANCE, throwable);
                        }
                        Runnable next = ((kotlinx.coroutines.internal.h)argument).k();
                        if(next == null)
                            return;
                        target = next;
                        // after a batch of tasks, hand the worker back to the dispatcher if it allows it
                        if(++count >= 16)
                        {
                            kotlinx.coroutines.internal.h dispatcher = (kotlinx.coroutines.internal.h)argument;
                            if(kotlinx.coroutines.internal.g_2.h(dispatcher.b, dispatcher))
                            {
                                kotlinx.coroutines.internal.g_2.g(dispatcher.b, dispatcher, this);
                                return;
                            }
                        }
                    }
                }
                catch(Throwable throwable)
                {
                    // On any throwable escaping the loop, the dispatcher's counter is decremented
                    // through h.g while holding f, then the throwable is rethrown.
                    kotlinx.coroutines.internal.h dispatcher = (kotlinx.coroutines.internal.h)argument;
                    synchronized(dispatcher.f)
                    {
                        kotlinx.coroutines.internal.h.g.decrementAndGet(dispatcher);
                    }
                    throw throwable;
                }

            case 8: // '\b'
            {
                // Reports through the client with codes 24 and 9, then passes the same result and
                // the list from zzco.zzl() to the callback's b; kind 10 differs by code 7, an
                // empty ArrayList and the callback's a.
                o2.a_2 client = (o2.a_2)target;
                PurchaseCallback purchasecallback = (PurchaseCallback)argument;
                o2.d_2 result = x_2.j;
                client.s(24, 9, result);
                purchasecallback.b(result, zzco.zzl());
                return;
            }

            case 9: // '\t'
            {
                Future future = (Future)target;
                // Acts as a timeout guard: a future that is already finished or cancelled is left
                // alone; otherwise it is cancelled with interruption and the fallback argument
                // runs.
                if(!future.isDone() && !future.isCancelled())
                {
                    Runnable runnable = (Runnable)argument;
                    future.cancel(true);
                    zze.zzl("BillingClient", "Async task is taking too long, cancel it!");
                    runnable.run();
                }
                return;
            }

            case 10: // '\n'
            {
                o2.a_2 client = (o2.a_2)target;
                PurchaseCallback purchasecallback = (PurchaseCallback)argument;
                o2.d_2 result = x_2.j;
                client.s(24, 7, result);
                purchasecallback.a(result, new ArrayList<>());
                return;
            }

            case 11: // '\013'
                try
                {
                    ((p2.b_2)argument).b.put((p2.h)target);
                }
                catch(InterruptedException interruptedexception)
                {
                    Thread.currentThread().interrupt();
                }
                return;

            case 12: // '\f'
            {
                ViewDragHelper viewdraghelper = ((SwipeDismissBehavior)argument).a;
                // Reposts itself on the next animation frame while the helper keeps settling, and
                // stops once the helper is null or settling ends.
                if(viewdraghelper != null && viewdraghelper.continueSettling(true))
                    ((View)target).postOnAnimation(this);
                return;
            }

            case 13: // '\r'
            {
                // Calls nn on the player, then sends message 111 carrying the surface texture,
                // only when the handler from syt is non-null; kinds 14 and default follow the same
                // steps with 110 and a surface holder, and 107 and a source object.
                z2.m_2 player = (z2.m_2)argument;
                z2.m_2.nn(player);
                if(z2.m_2.syt(player) != null)
                    z2.m_2.syt(player).obtainMessage(111, (SurfaceTexture)target).sendToTarget();
                return;
            }

            case 14: // '\016'
            {
                z2.m_2 player = (z2.m_2)argument;
                z2.m_2.nn(player);
                if(z2.m_2.syt(player) != null)
                    z2.m_2.syt(player).obtainMessage(110, (SurfaceHolder)target).sendToTarget();
                return;
            }

            default:
            {
                z2.m_2 player = (z2.m_2)argument;
                z2.m_2.nn(player);
                if(z2.m_2.syt(player) != null)
                    z2.m_2.syt(player).obtainMessage(107, (bob)target).sendToTarget();
                return;
            }
        }
    }

    public String toString()
    {
        switch(kind)
        {
        default:
            return super.toString();

        case 0: // '\0'
            // Gives the class name joined by a comma to the callback's own string.
            return TaskRunnable.class.getSimpleName() + "," + (FutureCallback)argument;

        case 5: // '\005'
        {
            // appends the callback as an unnamed value to the helper's output
            com.google.common.base.s helper = y.E(this);
            h0 callback = (h0)argument;
            com.google.common.base.s valueHolder = new com.google.common.base.s();
            ((com.google.common.base.s)helper.d).c = valueHolder;
            helper.d = valueHolder;
            valueHolder.d = callback;
            return helper.toString();
        }
        }
    }
}
