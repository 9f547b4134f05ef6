/*
 * Binds a four-argument content lambda to a fixed index so it can be called as three-argument item
 * content. Each call supplies the scope, Composer and boxed flags, and the stored index is added
 * to them; kind 0 goes to list interval content, and any other kind to grid interval content.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

// Shared Function3 for several lambdas; the field a selects which body invoke runs.
public final class i_2 implements Function3 {
    /**
     * Index fixed at construction and passed on every call, so each instance always renders the
     * same item position.
     */
    public final int c;
    public final int a;
    public final Function4 b;

    /**
     * Argument order is lambda, index, kind, but the kind is assigned first.
     */
    public i_2(Function4 content, int index, int kind) {
        this.a = kind;
        this.b = content;
        this.c = index;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object flags) {
        // Only 0 is explicit; any other kind takes the grid path and casts the scope to
        // LazyGridItemScope.
        switch (this.a) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                Composer itemComposer = (Composer) composer;
                int intValue = ((Integer) flags).intValue();
                return LazyListIntervalContent.d(this.b, this.c, lazyItemScope, itemComposer, intValue);
            }
            default: {
                LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) scope;
                Composer itemComposer = (Composer) composer;
                int intValue = ((Integer) flags).intValue();
                return LazyGridIntervalContent.f(this.b, this.c, lazyGridItemScope, itemComposer, intValue);
            }
        }
    }
}
