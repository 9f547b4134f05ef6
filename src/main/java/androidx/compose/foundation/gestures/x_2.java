/*
 * Wraps an onDrag callback as a one-argument function of a pointer change. It forwards the
 * callback and the change to a drag helper chosen by id: 0 for the after-long-press detector, 1
 * for the horizontal detector, and any other id for the vertical detector.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class x_2 implements Function1 {

    // Selects which callback invoke() runs.
    public final int a;
    public final Function2 b;

    public x_2(int id, Function2 onDrag) {
        this.a = id;
        this.b = onDrag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0:
                return DragGestureDetectorKt$detectDragGesturesAfterLongPress$5.b(this.b, (PointerInputChange) p1);
            case 1:
                return DragGestureDetectorKt$detectHorizontalDragGestures$5.d(this.b, (PointerInputChange) p1);
            default:
                return DragGestureDetectorKt$detectVerticalDragGestures$5.d(this.b, (PointerInputChange) p1);
        }
    }
}
