/*
 * Defers creating a state object from two ints until invoked: variant 0 for a list, 1 for a grid
 * and any other value for a staggered grid.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import kotlin.jvm.functions.Function0;

public final class x_2 implements Function0 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final int b;
    public final int c;

    /**
     * The variant is the last argument, after the two values that are passed on.
     */
    public x_2(int i, int i2, int i3) {
        this.a = i3;
        this.b = i;
        this.c = i2;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListStateKt.a(this.b, this.c);
            case 1:
                return LazyGridStateKt.e(this.b, this.c);
            default:
                return LazyStaggeredGridStateKt.a(this.b, this.c);
        }
    }
}
