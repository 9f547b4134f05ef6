/*
 * Computes a lazy layout's final size from the content width and height passed to invoke. It adds
 * fixed extras, clamps the result to the stored constraints, then calls layout with the given
 * placement block.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.ui.unit.ConstraintsKt;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class o implements Function3 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final LazyLayoutMeasureScope b;
    public final long c;
    /**
     * Added to the width argument before clamping.
     */
    public final int d;
    /**
     * Added to the height argument before clamping.
     */
    public final int e;

    public o(LazyLayoutMeasureScope lazyLayoutMeasureScope, long j, int i, int i2, int i3) {
        this.a = i3;
        this.b = lazyLayoutMeasureScope;
        this.c = j;
        this.d = i;
        this.e = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.a) {
            // Every variant lays out the same way.
            case 0:
            case 1:
            default:
                int intValue = ((Number) obj).intValue();
                int intValue2 = ((Number) obj2).intValue();
                Function1 function1 = (Function1) obj3;
                LazyLayoutMeasureScope lazyLayoutMeasureScope = this.b;
                long j = this.c;
                // Example: with a maximum width of 300, a width of 280 and d of 40 give 320, which
                // is clamped to 300. The empty map means no alignment lines are reported.
                return lazyLayoutMeasureScope.layout(ConstraintsKt.constrainWidth_K40F9xA(j, intValue + this.d), ConstraintsKt.constrainHeight_K40F9xA(j, intValue2 + this.e), MapsKt.emptyMap(), function1);
        }
    }
}
