/*
 * Pointer input handler for the transformable node. When the node is enabled, it runs the gesture
 * coroutine with the pointer scope and the node; otherwise it returns at once.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class r0 implements PointerInputEventHandler {
    public final s0_2 a;

    public r0(s0_2 node) {
        this.a = node;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        s0_2 node = this.a;
        // The enabled flag is read on each invocation, so a disabled node sets up no gesture
        // handling for this run.
        if (!node.d) {
            return Unit.INSTANCE;
        }
        Object result = kotlinx.coroutines.g0_2.c(new TransformableNode$pointerInputNode$1$1(pointerInputScope, node, null), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
