/*
 * Holds four one-argument lambdas that each carry an int b and an object c. They cover two nested
 * prefetch steps for a list or grid, a grid line measurement callback and a snapshot list
 * operation.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class v_2 implements Function1 {
    // Selects which lambda body invoke runs.
    public final int a;
    public final int b;
    public final Object c;

    /**
     * Always builds variant 3, which passes b, the collection and the incoming list to
     * SnapshotStateList.j.
     */
    public v_2(int i, Collection collection) {
        this.a = 3;
        this.b = i;
        this.c = collection;
    }

    /**
     * Unlike the other constructor, here the variant comes last and c is passed before b.
     */
    public v_2(Object obj, int i, int i2) {
        this.a = i2;
        this.c = obj;
        this.b = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                LazyListState lazyListState = (LazyListState) this.c;
                return LazyListState.d(lazyListState, this.b, (NestedPrefetchScope) obj);
            case 1:
                LazyGridPrefetchResultScope lazyGridPrefetchResultScope = (LazyGridPrefetchResultScope) obj;
                Function2 function2 = (Function2) this.c;
                int lineItemCount = lazyGridPrefetchResultScope.getLineItemCount();
                // MIN_VALUE seeds a running maximum of the line's main-axis sizes. Example: sizes
                // 40, 55 and 30 give 55, so function2 receives b and 55.
                int i = Integer.MIN_VALUE;
                for (int i2 = 0; i2 < lineItemCount; i2++) {
                    i = ComparisonsKt.maxOf(i, new int[]{lazyGridPrefetchResultScope.getMainAxisSize(i2)});
                }
                // A line with no items leaves the sentinel unchanged, and the callback is not
                // invoked.
                if (i != Integer.MIN_VALUE) {
                    function2.invoke(Integer.valueOf(this.b), Integer.valueOf(i));
                }
                return Unit.INSTANCE;
            case 2:
                return LazyGridState.b((LazyGridState) this.c, this.b, (NestedPrefetchScope) obj);
            default:
                return SnapshotStateList.j(this.b, (Collection) this.c, (List) obj);
        }
    }
}
