/*
 * Modifier node for transform gestures. It hands pointer handling to a suspending pointer input
 * node driven by r0. It creates a second suspending node for mouse input only after a mouse
 * pointer is seen while the node is enabled and a scroll config exists. Every pointer event and
 * cancel goes to the first node, then to the mouse node once that node exists. The scroll config
 * is read from the platform on attach, so the mouse node cannot be created before attach. The
 * state, callback and flags are mutable fields that the handlers read.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerEvent;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerType;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.PointerInputModifierNode;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class s0_2 extends DelegatingNode implements PointerInputModifierNode, CompositionLocalConsumerModifierNode {
    public TransformableState a;
    public Function1 b;
    public boolean c;
    public boolean d;
    public final kotlinx.coroutines.channels.e_2 f;
    public final SuspendingPointerInputModifierNode h;
    public PointerInputModifierNode i;
    public final i0 e;
    public ScrollConfig g;

    public s0_2(TransformableState transformableState, Function1 canTransform, boolean lockRotationOnZoomPan, boolean enabled) {
        this.a = transformableState;
        this.b = canTransform;
        this.c = lockRotationOnZoomPan;
        this.d = enabled;
        this.e = new i0(this, 6);
        // Channel created with Integer.MAX_VALUE capacity, which kotlinx coroutines treats as
        // unlimited buffering.
        this.f = kotlinx.coroutines.channels.n_2.a(Integer.MAX_VALUE, 6, null);
        // delegate() registers the child node with this node so it gets lifecycle callbacks. The
        // returned node is kept so events can be forwarded to it.
        this.h = delegate(SuspendingPointerInputFilterKt.SuspendingPointerInputModifierNode(new r0(this)));
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        this.g = AndroidScrollable_androidKt.platformScrollConfig(this);
    }

    @Override // androidx.compose.ui.node.PointerInputModifierNode
    public final void onCancelPointerInput() {
        // Both delegates are cancelled, so neither keeps a partly tracked gesture.
        this.h.onCancelPointerInput();
        PointerInputModifierNode pointerInputModifierNode = this.i;
        if (pointerInputModifierNode != null) {
            pointerInputModifierNode.onCancelPointerInput();
        }
    }

    @Override // androidx.compose.ui.node.PointerInputModifierNode
    public final void onPointerEvent_H0pRuoY(PointerEvent pointerEvent, PointerEventPass pass, long bounds) {
        // Captured before the check; it stays null until onAttach has run.
        ScrollConfig scrollConfig = this.g;
        if (this.d) {
            List<PointerInputChange> changes = pointerEvent.getChanges();
            int size = changes.size();
            // Only the first mouse change matters. The loop stops on it whether or not a node was
            // created.
            for (int index = 0; index < size; index++) {
                if (PointerType.equals_impl0(changes.get(index).getType_T8wyACA(), PointerType.Companion.getMouse_T8wyACA())) {
                    // Creates the mouse input node the first time a mouse pointer shows up.
                    if (scrollConfig != null && this.i == null) {
                        this.i = delegate(SuspendingPointerInputFilterKt.SuspendingPointerInputModifierNode(new androidx.compose.foundation.draganddrop.o(1, this, scrollConfig)));
                    }
                    break;
                }
            }
        }
        // The primary node gets the event on every pass, even when the node is disabled. The
        // enabled flag only controls whether the mouse node is created.
        this.h.onPointerEvent_H0pRuoY(pointerEvent, pass, bounds);
        PointerInputModifierNode pointerInputModifierNode = this.i;
        if (pointerInputModifierNode != null) {
            pointerInputModifierNode.onPointerEvent_H0pRuoY(pointerEvent, pass, bounds);
        }
    }
}
