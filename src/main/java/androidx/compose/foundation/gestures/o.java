/*
 * Implements DraggableState by sending each raw delta straight to the onDelta callback, boxed as a
 * Float. drag() runs the caller's block in a coroutine built from this state, the requested
 * priority and the block.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.foundation.MutatorMutex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class o implements DraggableState {
    public final Function1 a;
    public final DefaultDraggableState$dragScope$1 b;
    public final MutatorMutex c;

    public o(Function1 onDelta) {
        this.a = onDelta;
        // The drag scope holds a reference back to this state.
        this.b = new DefaultDraggableState$dragScope$1(this);
        // Each state instance creates its own mutex once and keeps it for its lifetime.
        this.c = new MutatorMutex();
    }

    @Override // androidx.compose.foundation.gestures.DraggableState
    public final void dispatchRawDelta(float pixels) {
        this.a.invoke(Float.valueOf(pixels));
    }

    @Override // androidx.compose.foundation.gestures.DraggableState
    public final Object drag(MutatePriority mutatorPriority, Function2 block, Continuation continuation) {
        Object result = kotlinx.coroutines.g0_2.c(new DefaultDraggableState$drag$2(this, mutatorPriority, block, null), continuation);
        // The suspension marker is passed through unchanged so the caller suspends. Any other
        // outcome is reported as Unit, and the coroutine's own result is dropped.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
