/*
 * Takes each new magnifier offset from a flow and moves an Animatable to it. It either gives the
 * coroutine scope a block built from the Animatable and the new position, or it snaps. The first
 * branch returns at once, while the snap branch may suspend until snapTo finishes, so the
 * collector waits only on snaps.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class MagnifierPositionCollector implements FlowCollector {
    public final Animatable magnifierPosition;
    public final CoroutineScope scope;

    public MagnifierPositionCollector(CoroutineScope scope, Animatable magnifierPosition) {
        this.magnifierPosition = magnifierPosition;
        this.scope = scope;
    }

    public Object emit(Object value, Continuation continuation) {
        // Offset is packed into one long. The low 32 bits of the current and new values are read
        // back as floats and compared, so a change confined to the other half still takes the snap
        // path.
        long newPos = ((Offset) value).unbox_impl();
        // Animate only when both positions are specified (not Offset.Unspecified) and the y coordinate changed; otherwise snap.
        if ((((Offset) this.magnifierPosition.getValue()).unbox_impl() & 0x7fffffff7fffffffL) != 9205357640488583168L
                && (newPos & 0x7fffffff7fffffffL) != 9205357640488583168L
                && Float.intBitsToFloat((int) (((Offset) this.magnifierPosition.getValue()).unbox_impl() & 4294967295L))
                != Float.intBitsToFloat((int) (4294967295L & newPos))) {
            // Returns Unit right after passing the block to the scope, without waiting for it.
            kotlinx.coroutines.i0.r(this.scope, null, null, new SelectionMagnifierKt$rememberAnimatedMagnifierPosition$1$1$2$1(this.magnifierPosition, newPos, null), 3);
            return Unit.INSTANCE;
        }
        // The new position is boxed back into an Offset for snapTo. If that call suspends, the
        // COROUTINE_SUSPENDED marker is passed up so the caller resumes later; otherwise Unit
        // reports completion.
        Object snapTo = this.magnifierPosition.snapTo(Offset.box_impl(newPos), continuation);
        if (snapTo == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return snapTo;
        }
        return Unit.INSTANCE;
    }
}
