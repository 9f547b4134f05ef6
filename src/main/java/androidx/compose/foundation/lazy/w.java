/*
 * Builds a value from a captured cache window and an incoming list, through the list state
 * companion helper for variant 0 or the grid state companion for any other variant.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class w implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final LazyLayoutCacheWindow b;

    public w(LazyLayoutCacheWindow lazyLayoutCacheWindow, int i) {
        this.a = i;
        this.b = lazyLayoutCacheWindow;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches use the same window and cast the argument to List before choosing.
        LazyLayoutCacheWindow lazyLayoutCacheWindow = this.b;
        List list = (List) obj;
        switch (this.a) {
            case 0:
                return ((LazyListState.Companion) null).b(lazyLayoutCacheWindow, list);
            default:
                return ((LazyGridState.Companion) null).d(lazyLayoutCacheWindow, list);
        }
    }
}
