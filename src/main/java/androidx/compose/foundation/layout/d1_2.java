/*
 * One-argument Kotlin function that dispatches by id to many layout, lazy list, grid, staggered
 * grid, pager and semantics helpers. Ids 0 to 3 return Unit. Ids 4 to 15 map a WindowInsetsHolder
 * to insets-related values, and ids 16 to 27 serve lazy layout and pager code. Id 28 and every
 * higher id apply semantics helpers. Each case casts the argument on its own, so a caller must
 * pass the type its id expects.
 */
package androidx.compose.foundation.layout;

import androidx.compose.foundation.lazy.LazyListMeasureKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.pager.PagerMeasureKt;
import androidx.compose.foundation.pager.b_2;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class d1_2 implements Function1 {

    // Selects which callback invoke() runs.
    public final int a;

    public d1_2(int id) {
        this.a = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0:
                // Places nothing.
                return Unit.INSTANCE;
            // Ids 1 through 3 ignore their argument and return Unit, like id 0.
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                // Each of ids 4 to 15 passes the holder to a different
                // WindowInsetsPadding_androidKt helper.
                return WindowInsetsPadding_androidKt.j((WindowInsetsHolder) p1);
            case 5:
                return WindowInsetsPadding_androidKt.i((WindowInsetsHolder) p1);
            case 6:
                return WindowInsetsPadding_androidKt.a((WindowInsetsHolder) p1);
            case 7:
                return WindowInsetsPadding_androidKt.k((WindowInsetsHolder) p1);
            case 8:
                return WindowInsetsPadding_androidKt.e((WindowInsetsHolder) p1);
            case 9:
                return WindowInsetsPadding_androidKt.f((WindowInsetsHolder) p1);
            case 10:
                return WindowInsetsPadding_androidKt.g((WindowInsetsHolder) p1);
            case 11:
                return WindowInsetsPadding_androidKt.d((WindowInsetsHolder) p1);
            case 12:
                return WindowInsetsPadding_androidKt.b((WindowInsetsHolder) p1);
            case 13:
                return WindowInsetsPadding_androidKt.h((WindowInsetsHolder) p1);
            case 14:
                return WindowInsetsPadding_androidKt.c((WindowInsetsHolder) p1);
            case 15:
                return WindowInsetsPadding_androidKt.l((WindowInsetsHolder) p1);
            case 16:
                // Ids 16, 20, 24 and 27 take a PlacementScope and go to the list, grid, staggered
                // grid and pager measure helpers.
                return LazyListMeasureKt.c((Placeable.PlacementScope) p1);
            case 17:
                return LazyListScope.a((Integer) p1);
            case 18:
                return LazyListState.a((List) p1);
            case 19:
                return LazyGridIntervalContent.g((LazyGridItemSpanScope) p1);
            case 20:
                return LazyGridMeasureKt.c((Placeable.PlacementScope) p1);
            case 21:
                return LazyGridState.d((List) p1);
            case 22:
                return LazyGridStateKt.d((Integer) p1);
            case 23:
                return LazyGridStateKt.b((Integer) p1);
            case 24:
                return LazyStaggeredGridMeasureKt.c((Placeable.PlacementScope) p1);
            case 25:
                return LazyStaggeredGridState.b((List) p1);
            case 26:
                {
                    // Builds a b_2 from a list of at least two elements. Element 0 is unboxed as
                    // an int and element 1 as a float, and a c_2 built over the whole list with id
                    // 5 is added. A shorter list throws IndexOutOfBoundsException.
                    List list = (List) p1;
                    Object staticValue = b_2.b;
                    int intValue = (Integer) list.get(0);
                    float floatValue = (Float) list.get(1);
                    androidx.compose.foundation.pager.c_2 listCallback = new androidx.compose.foundation.pager.c_2(list, 5);
                    return new b_2(intValue, floatValue, listCallback);
                }
            case 27:
                return PagerMeasureKt.a((Placeable.PlacementScope) p1);
            case 28:
                // The default branch catches every id above 28, so new ids must be added before
                // it.
                return SelectableGroupKt.a((SemanticsPropertyReceiver) p1);
            default:
                return BasicSecureTextFieldKt.b((SemanticsPropertyReceiver) p1);
        }
    }
}
