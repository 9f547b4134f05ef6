/*
 * Routes one Function1 shape to many unrelated one-argument calls, chosen by the integer fixed at
 * construction. invoke() casts its argument to the type the chosen case expects and forwards it,
 * so each index must be paired with an argument of that type; a mismatch throws ClassCastException
 * at the cast. Cases 0 to 24 return whatever the called helper returns, while every higher or
 * negative index returns Unit.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentDragAndDropNode_androidKt;
import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpOffset;
import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int $createRef;

    /**
     * Stores the index without checking it; an index outside 0 to 28 is not rejected here but goes
     * to the default branch of invoke().
     */
    public c_2(int createRef) {
        this.$createRef = createRef;
    }

    @Override
    public final Object invoke(Object object) {
        c_2 invoker = this;
        Object value = object;
        switch (invoker.$createRef) {
            // Cases 0 to 4 forward to AnimationKt and SuspendAnimationKt: the first two take an
            // AnimationVector and the next three an AnimationScope.
            case 0:
                return AnimationKt.b((AnimationVector) value);
            case 1:
                return AnimationKt.a((AnimationVector) value);
            case 2:
                return SuspendAnimationKt.f((AnimationScope) value);
            case 3:
                return SuspendAnimationKt.i((AnimationScope) value);
            case 4:
                return SuspendAnimationKt.b((AnimationScope) value);
            case 5:
                return TransitionKt.d((SeekableTransitionState) value);
            // Cases 6 to 23 all call VectorConvertersKt: 6 and 7 take a Float and an Integer, then
            // from 8 to 22 the even cases take an AnimationVector1D, 2D or 4D and the odd cases a
            // value such as Dp, Offset, IntSize or Rect, and 23 takes an AnimationVector1D.
            case 6:
                return VectorConvertersKt.e((Float) value);
            case 7:
                return VectorConvertersKt.l((Integer) value);
            case 8:
                return VectorConvertersKt.f((AnimationVector1D) value);
            case 9:
                return VectorConvertersKt.b((Dp) value);
            case 10:
                return VectorConvertersKt.d((AnimationVector1D) value);
            case 11:
                return VectorConvertersKt.g((DpOffset) value);
            case 12:
                return VectorConvertersKt.i((AnimationVector2D) value);
            case 13:
                return VectorConvertersKt.c((Size) value);
            case 14:
                return VectorConvertersKt.o((AnimationVector2D) value);
            case 15:
                return VectorConvertersKt.p((Offset) value);
            case 16:
                return VectorConvertersKt.n((AnimationVector2D) value);
            case 17:
                return VectorConvertersKt.k((IntOffset) value);
            case 18:
                return VectorConvertersKt.m((AnimationVector2D) value);
            case 19:
                return VectorConvertersKt.a((IntSize) value);
            case 20:
                return VectorConvertersKt.h((AnimationVector2D) value);
            case 21:
                return VectorConvertersKt.r((Rect) value);
            case 22:
                return VectorConvertersKt.q((AnimationVector4D) value);
            case 23:
                return VectorConvertersKt.j((AnimationVector1D) value);
            // Case 24 is the only call that leaves the animation helpers, handing a
            // DragAndDropEvent to the receive-content drag-and-drop code.
            case 24:
                return ReceiveContentDragAndDropNode_androidKt.a((DragAndDropEvent) value);
            // The placement lambdas below place nothing; only the argument type is checked.
            case 25: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) value;
                return Unit.INSTANCE;
            }
            case 26: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) value;
                return Unit.INSTANCE;
            }
            case 27: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) value;
                return Unit.INSTANCE;
            }
            case 28: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) value;
                return Unit.INSTANCE;
            }
            // Reached for 29 and above and for negative indexes; the cast still runs, so a
            // non-null argument of another type throws even though the value is never used.
            default: {
                Placeable.PlacementScope scope = (Placeable.PlacementScope) value;
                return Unit.INSTANCE;
            }
        }
    }
}
