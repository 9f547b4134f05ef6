/*
 * Routes one-argument callbacks for lazy list, grid and staggered-grid interval content. In those
 * branches the argument is an Integer item index and the captured object is passed along as the
 * second argument. Kinds 0 to 5 each pick a different static helper, and any other kind instead
 * treats the argument as a NavDestination for NavGraphImpl.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavGraphImpl;

import kotlin.jvm.functions.Function1;

// Shared Function1 for several lambdas; the field a selects which body invoke runs.
public final class g_2 implements Function1 {
    /**
     * Branch selector; only 0 to 5 are explicit, and every other value reaches the navigation
     * branch.
     */
    public final int a;
    /**
     * Captured value handed unchanged to the helper after the index or destination.
     */
    public final Object b;

    public g_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final Object invoke(Object index) {
        // The argument is cast to Integer in every branch except default, so a non-Integer index
        // fails only when a list or grid kind is invoked.
        switch (this.a) {
            case 0:
                return LazyListIntervalContent.g((Integer) index, this.b);
            case 1:
                return LazyListIntervalContent.e((Integer) index, this.b);
            case 2:
                return LazyGridIntervalContent.e((Integer) index, this.b);
            case 3:
                return LazyGridIntervalContent.i((Integer) index, this.b);
            case 4:
                return LazyStaggeredGridIntervalContent.g((Integer) index, this.b);
            case 5:
                return LazyStaggeredGridIntervalContent.e((Integer) index, this.b);
            default:
                return NavGraphImpl.b(this.b, (NavDestination) index);
        }
    }
}
