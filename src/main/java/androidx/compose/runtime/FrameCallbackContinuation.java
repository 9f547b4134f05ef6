/*
 * Runs a frame callback for a suspended caller: when Choreographer calls doFrame, onFrame is
 * applied to the frame time, and its result or thrown error resumes the waiting continuation. Both
 * constructors store the same two values and differ only in kind. Both kinds take identical steps
 * in doFrame.
 */
package androidx.compose.runtime;

import android.view.Choreographer;

import androidx.compose.ui.platform.AndroidUiFrameClock;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

public final class FrameCallbackContinuation implements Choreographer.FrameCallback {
    /**
     * Records which constructor built the object; it picks the branch in doFrame, but both
     * branches behave the same.
     */
    public final int kind;
    public final CancellableContinuation continuation;
    public final Function1 onFrame;

    public FrameCallbackContinuation(CancellableContinuation continuation, AndroidUiFrameClock androidUiFrameClock, Function1 onFrame) {
        this.kind = 1;
        this.continuation = continuation;
        this.onFrame = onFrame;
    }

    @Override // android.view.Choreographer.FrameCallback
    public final void doFrame(long frameTimeNanos) {
        int i = this.kind;
        Function1 onFrame = this.onFrame;
        CancellableContinuation continuation = this.continuation;
        switch (i) {
            case 0:
                ChoreographerHolder choreographerHolder = ChoreographerHolder.INSTANCE;
                Object result;
                // Catching Throwable delivers an exception from onFrame to the caller as a failed
                // Result instead of letting it escape doFrame into the Choreographer; e.g. if
                // onFrame throws, the continuation resumes with that exception.
                try {
                    Result.Companion companion = Result.Companion;
                    result = Result.constructor_impl(onFrame.invoke(Long.valueOf(frameTimeNanos)));
                } catch (Throwable e) {
                    Result.Companion companion2 = Result.Companion;
                    result = Result.constructor_impl(ResultKt.createFailure(e));
                }
                // A CancellableContinuation accepts one resume, so this callback must run at most
                // once per continuation.
                continuation.resumeWith(result);
                return;
            default:
                Object result2;
                try {
                    Result.Companion companion3 = Result.Companion;
                    result2 = Result.constructor_impl(onFrame.invoke(Long.valueOf(frameTimeNanos)));
                } catch (Throwable e2) {
                    Result.Companion companion4 = Result.Companion;
                    result2 = Result.constructor_impl(ResultKt.createFailure(e2));
                }
                continuation.resumeWith(result2);
                return;
        }
    }

    public FrameCallbackContinuation(CancellableContinuation continuation, Function1 onFrame) {
        this.kind = 0;
        this.continuation = continuation;
        this.onFrame = onFrame;
    }
}
