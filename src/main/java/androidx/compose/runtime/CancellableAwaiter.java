/*
 * An awaiter holding a suspended continuation and a cancel callback; cancel detaches both, and
 * after that failure delivery does nothing.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.internal.AwaiterQueue;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

public final class CancellableAwaiter extends AwaiterQueue.Awaiter {
    public CancellableContinuation continuation;
    public Function1 onCancel;

    @Override // androidx.compose.runtime.internal.AwaiterQueue.Awaiter
    public final void cancel() {
        this.onCancel = null;
        this.continuation = null;
    }

    @Override // androidx.compose.runtime.internal.AwaiterQueue.Awaiter
    public final void resumeWithException(Throwable exception) {
        // Read once into a local so the null check and the resume use the same reference; after
        // cancel it is null and no failure is delivered.
        CancellableContinuation continuation = this.continuation;
        if (continuation != null) {
            Result.Companion companion = Result.Companion;
            continuation.resumeWith(Result.constructor_impl(ResultKt.createFailure(exception)));
        }
    }
}
