/*
 * Wraps a placement step for a measured lazy layout as a one-argument function, passing two
 * captured lists and a flag along with the PlacementScope it receives.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class q implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final List b;
    public final List c;
    public final boolean d;

    public q(List list, List list2, boolean z, int i) {
        this.a = i;
        this.b = list;
        this.c = list2;
        this.d = z;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variant 0 places through the list helper; every other value of a goes to the grid helper
        // with the same arguments.
        switch (this.a) {
            case 0:
                return LazyListMeasureKt.a(this.b, this.c, this.d, (Placeable.PlacementScope) obj);
            default:
                return LazyGridMeasureKt.b(this.b, this.c, this.d, (Placeable.PlacementScope) obj);
        }
    }
}
