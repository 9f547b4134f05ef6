/*
 * Three-argument Kotlin function that casts its arguments to two pointer changes and an offset,
 * forwards them to DragGestureDetectorKt.p, and returns that result unchanged.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.jvm.functions.Function3;

public final class w implements Function3 {
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        return DragGestureDetectorKt.p((PointerInputChange) p1, (PointerInputChange) p2, (Offset) p3);
    }
}
