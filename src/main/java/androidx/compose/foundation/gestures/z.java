/*
 * Turns a State into a one-argument delta callback. Ids 0 and 2 take an Offset and call the 2D
 * draggable and 2D scrollable helpers. Id 1 and any other id unbox a Float for the 1D draggable
 * and scrollable helpers.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class z implements Function1 {

    // Selects which callback invoke() runs.
    public final int a;
    public final State b;

    public z(State state, int id) {
        this.a = id;
        this.b = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0:
                return Draggable2DKt.b(this.b, (Offset) p1);
            case 1:
                return DraggableKt.a(this.b, ((Float) p1).floatValue());
            case 2:
                return Scrollable2DStateKt.a(this.b, (Offset) p1);
            default:
                return ScrollableStateKt.a(this.b, ((Float) p1).floatValue());
        }
    }
}
