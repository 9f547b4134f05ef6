/*
 * Drag callback that moves one edge of a Rect held in shared state by the drag delta, accepting
 * the move only between a maximum and a minimum size. The kind fixed at construction picks the
 * edge.
 */
package jp.co.valmera.appkit.camera.layout;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RectDragHandler implements Function1 {
    /**
     * Packs two floats like an Offset: the high 32 bits bound the right edge and the low 32 bits
     * bound the bottom edge.
     */
    public final long limit;
    public final MutableState rectState;
    public final int kind;

    public RectDragHandler(MutableState state, long maxArea, int type) {
        this.kind = type;
        this.rectState = state;
        this.limit = maxArea;
    }

    // Kind 0 drags the bottom edge, any other kind the right edge; the edge stays
    // within the limit and at least 50 away from the opposite edge.
    @Override
    public final Object invoke(Object arg0) {
        float f;
        int i = this.kind;
        Offset offset = (Offset) arg0;
        switch (i) {
            case 0: {
                MutableState rectState = this.rectState;
                float bottom = ((Rect) rectState.getValue()).getBottom();
                // The low 32 bits of the drag offset hold the vertical delta; a bottom of 200
                // dragged by 30 gives 230.
                f = Float.intBitsToFloat((int) (offset.unbox_impl() & 0xffffffffL)) + bottom;
                // With limit 500 and top 100, 230 passes because 150 ≤ 230 ≤ 500; a result outside
                // that range drops the whole step instead of clamping, so the edge stays where it
                // was.
                if (f <= Float.intBitsToFloat((int) (limit & 0xffffffffL))
                        && f >= ((Rect) rectState.getValue()).getTop() + 50.0F) {
                    rectState.setValue(new Rect(((Rect) rectState.getValue()).getLeft(), ((Rect) rectState.getValue()).getTop(),
                            ((Rect) rectState.getValue()).getRight(), f));
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState rectState = this.rectState;
                float right = ((Rect) rectState.getValue()).getRight();
                // The high 32 bits hold the horizontal delta, checked the same way against the
                // high half of the limit and against left + 50.
                f = Float.intBitsToFloat((int) (offset.unbox_impl() >> 32)) + right;
                if (f <= Float.intBitsToFloat((int) (limit >> 32)) && f >= ((Rect) rectState.getValue()).getLeft() + 50.0F) {
                    rectState.setValue(new Rect(((Rect) rectState.getValue()).getLeft(), ((Rect) rectState.getValue()).getTop(), f,
                            ((Rect) rectState.getValue()).getBottom()));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
