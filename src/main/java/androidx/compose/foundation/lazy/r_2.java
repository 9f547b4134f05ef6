/*
 * Wraps a placement step that also reads a MutableState, forwarding it with two captured lists, a
 * flag and the incoming PlacementScope to a measuring helper.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class r_2 implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final MutableState b;
    public final List c;
    public final List d;
    public final boolean e;

    public r_2(MutableState mutableState, List list, List list2, boolean z, int i) {
        this.a = i;
        this.b = mutableState;
        this.c = list;
        this.d = list2;
        this.e = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 uses the list helper; any other value of a uses the grid helper, with the
        // arguments in the same order.
        switch (this.a) {
            case 0:
                return LazyListMeasureKt.d(this.b, this.c, this.d, this.e, (Placeable.PlacementScope) obj);
            default:
                return LazyGridMeasureKt.a(this.b, this.c, this.d, this.e, (Placeable.PlacementScope) obj);
        }
    }
}
