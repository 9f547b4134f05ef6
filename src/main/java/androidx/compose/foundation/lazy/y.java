/*
 * Defers a call on two captured ints until invoked. Variants 0 and 1 build list or grid state with
 * a prefetch strategy, and any other variant passes both ints, boxed, to a stored Function2.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class y implements Function0 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final int b;
    public final int c;
    public final Object d;

    /**
     * Always selects variant 2, the Function2 callback.
     */
    public y(int i, int i2, Function2 function2) {
        this.a = 2;
        this.d = function2;
        this.b = i;
        this.c = i2;
    }

    /**
     * The variant is the third argument, and d must match the type the chosen case casts it to.
     */
    public y(int i, int i2, int i3, Object obj) {
        this.a = i3;
        this.b = i;
        this.c = i2;
        this.d = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListStateKt.c(this.b, this.c, (LazyListPrefetchStrategy) this.d);
            case 1:
                return LazyGridStateKt.c(this.b, this.c, (LazyGridPrefetchStrategy) this.d);
            default:
                ((Function2) this.d).invoke(Integer.valueOf(this.b), Integer.valueOf(this.c));
                return Unit.INSTANCE;
        }
    }
}
