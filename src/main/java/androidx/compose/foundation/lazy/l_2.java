/*
 * Zero-argument callbacks that each pass one captured State to a helper chosen by the kind: list,
 * grid or staggered-grid item providers, ripple indication, or the navigation host for any other
 * kind. The helper's result is returned as is, so each call reads the State again when invoked.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt;
import androidx.compose.material.ripple.RippleIndicationInstance;
import androidx.compose.runtime.State;
import androidx.navigation.compose.NavHostKt;

import kotlin.jvm.functions.Function0;

// Shared Function0 for several lambdas; the field a selects which body invoke runs.
public final class l_2 implements Function0 {
    /**
     * Branch selector; 0 to 3 are explicit, and every other value reaches the navigation host
     * branch.
     */
    public final int a;
    /**
     * The State given to the helper; it is fixed at construction while its value can change
     * between calls.
     */
    public final State b;

    public l_2(State state, int kind) {
        this.a = kind;
        this.b = state;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return LazyListItemProviderKt.a(this.b);
            case 1:
                return LazyGridItemProviderKt.a(this.b);
            case 2:
                return LazyStaggeredGridItemProviderKt.b(this.b);
            case 3:
                return RippleIndicationInstance.a(this.b);
            default:
                return NavHostKt.D(this.b);
        }
    }
}
