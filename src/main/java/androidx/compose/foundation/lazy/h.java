/*
 * Adapts a three-argument content lambda into the four-argument item-content shape. For kinds 0 to
 * 3 the four parameters are an item scope, a boxed index, a Composer and boxed changed flags; both
 * ints are unboxed and passed with the captured lambda to the list, list-scope, grid or
 * staggered-grid helper. Any other kind reinterprets the same four parameters as a composition
 * group, a source context and two lists for SlotTreeKt.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.tooling.CompositionGroup;
import androidx.compose.ui.tooling.data.SlotTreeKt;
import androidx.compose.ui.tooling.data.SourceContext;

import java.util.List;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Shared Function4 for several lambdas; the field a selects which body invoke runs.
public final class h implements Function4 {
    /**
     * Branch selector: 0 and 1 take the lazy list paths, 2 grid, 3 staggered grid, and any other
     * value the slot-tree path.
     */
    public final int a;
    /**
     * Wrapped content lambda, passed as the first argument to every helper.
     */
    public final Function3 b;

    /**
     * Takes the lambda first and the kind second.
     */
    public h(Function3 content, int kind) {
        this.a = kind;
        this.b = content;
    }

    @Override
    public final Object invoke(Object item, Object index, Object composer, Object changed) {
        // Unboxing with intValue throws NullPointerException if the index or flags arrive null in
        // the item branches.
        switch (this.a) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) item;
                int intValue = ((Integer) index).intValue();
                Composer itemComposer = (Composer) composer;
                int changedFlags = ((Integer) changed).intValue();
                return LazyListIntervalContent.f(this.b, lazyItemScope, intValue, itemComposer, changedFlags);
            }
            case 1: {
                LazyItemScope lazyItemScope = (LazyItemScope) item;
                int intValue = ((Integer) index).intValue();
                Composer itemComposer = (Composer) composer;
                int changedFlags = ((Integer) changed).intValue();
                return LazyListScope.c(this.b, lazyItemScope, intValue, itemComposer, changedFlags);
            }
            case 2: {
                LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) item;
                int intValue = ((Integer) index).intValue();
                Composer itemComposer = (Composer) composer;
                int changedFlags = ((Integer) changed).intValue();
                return LazyGridIntervalContent.d(this.b, lazyGridItemScope, intValue, itemComposer, changedFlags);
            }
            case 3: {
                LazyStaggeredGridItemScope lazyStaggeredGridItemScope = (LazyStaggeredGridItemScope) item;
                int intValue = ((Integer) index).intValue();
                Composer itemComposer = (Composer) composer;
                int changedFlags = ((Integer) changed).intValue();
                return LazyStaggeredGridIntervalContent.d(this.b, lazyStaggeredGridItemScope, intValue, itemComposer, changedFlags);
            }
            default:
                // Here the parameter names no longer match their use: index carries a
                // SourceContext and composer and changed each carry a List.
                return SlotTreeKt.a(this.b, (CompositionGroup) item, (SourceContext) index, (List) composer, (List) changed);
        }
    }
}
