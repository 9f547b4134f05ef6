/*
 * Collects thirty unrelated two-argument lambdas in one class, picked by a, with no captured state
 * beyond that selector. Most variants are save functions for remembered UI state. They take a
 * SaverScope and a state object and return a saveable form, usually by delegating to a helper on
 * the state's class or companion. The others compute per-key style state values, a grid item span,
 * a composable singleton body, an outside-bounds test and a menu position.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder$Companion;
import androidx.compose.foundation.lazy.layout.d0;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.style.StyleState;
import androidx.compose.foundation.style.StyleStateKey;
import androidx.compose.foundation.style.StyleStateKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.material.internal.ComposableSingletons$ExposedDropdownMenuPopup_androidKt;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.DatePickerStateImpl$Companion;
import androidx.compose.material3.DateRangePickerStateImpl$Companion;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.EnterAlwaysSearchBarScrollBehavior$Companion;
import androidx.compose.material3.ExposedDropdownMenuPositionProvider;
import androidx.compose.material3.i6;
import androidx.compose.material3.i7_2;
import androidx.compose.material3.m5_2;
import androidx.compose.material3.t0;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.unit.IntRect;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class u implements Function2 {
    // Selects which lambda body invoke runs.
    public final int a;

    /**
     * Only the selector is stored, so instances with the same a behave identically.
     */
    public u(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                // Cases 0 to 2 each save a LazyListState through a different helper, so changing
                // which saver a list uses means changing which variant index is built.
                return LazyListState.b((SaverScope) obj, (LazyListState) obj2);
            case 1:
                return ((LazyListState.Companion) null).c((SaverScope) obj, (LazyListState) obj2);
            case 2:
                return ((LazyListState.Companion) null).a((SaverScope) obj, (LazyListState) obj2);
            case 3:
                return LazyGridIntervalContent.j((LazyGridItemSpanScope) obj, (Integer) obj2);
            case 4:
                return LazyGridState.a((SaverScope) obj, (LazyGridState) obj2);
            case 5:
                return ((LazyGridState.Companion) null).b((SaverScope) obj, (LazyGridState) obj2);
            case 6:
                return ((LazyGridState.Companion) null).a((SaverScope) obj, (LazyGridState) obj2);
            case 7:
                return LazySaveableStateHolder$Companion.b((SaverScope) obj, (d0) obj2);
            case 8:
                return LazyStaggeredGridState.a((SaverScope) obj, (LazyStaggeredGridState) obj2);
            case 9:
                SaverScope saverScope = (SaverScope) obj;
                androidx.compose.foundation.pager.b_2 pagerState = (androidx.compose.foundation.pager.b_2) obj2;
                // Saves a pager as a list of current page, offset fraction and page count. The
                // fraction is clamped to -0.5..0.5, so 0.7 is stored as 0.5 and -0.9 as -0.5.
                return CollectionsKt.listOf(Integer.valueOf(pagerState.getCurrentPage()), Float.valueOf(RangesKt.coerceIn(pagerState.getCurrentPageOffsetFraction(), -0.5f, 0.5f)), Integer.valueOf(pagerState.getPageCount()));
            case 10:
                // Variants 10 to 18 each pass a style key and state to a different StyleStateKt
                // helper; the case-to-helper mapping does not follow numeric or letter order, so
                // keep it as is when editing.
                return StyleStateKt.i((StyleStateKey) obj, (StyleState) obj2);
            case 11:
                return StyleStateKt.g((StyleStateKey) obj, (StyleState) obj2);
            case 12:
                return StyleStateKt.h((StyleStateKey) obj, (StyleState) obj2);
            case 13:
                return StyleStateKt.c((StyleStateKey) obj, (StyleState) obj2);
            case 14:
                return StyleStateKt.b((StyleStateKey) obj, (StyleState) obj2);
            case 15:
                return StyleStateKt.d((StyleStateKey) obj, (StyleState) obj2);
            case 16:
                return StyleStateKt.f((StyleStateKey) obj, (StyleState) obj2);
            case 17:
                return StyleStateKt.e((StyleStateKey) obj, (StyleState) obj2);
            case 18:
                return StyleStateKt.a((StyleStateKey) obj, (StyleState) obj2);
            case 19:
                return TextFieldScrollerPosition.a((SaverScope) obj, (TextFieldScrollerPosition) obj2);
            case 20:
                return SelectionRegistrarImpl.d((SaverScope) obj, (SelectionRegistrarImpl) obj2);
            case 21:
                // Unboxes the second argument to the int the composable helper takes.
                return ComposableSingletons$ExposedDropdownMenuPopup_androidKt.a((Composer) obj, ((Number) obj2).intValue());
            case 22:
                Offset offset = (Offset) obj;
                IntRect intRect = (IntRect) obj2;
                // Returns true only for a non-null offset lying outside the rectangle; Offset
                // packs x as float bits in its high 32 bits and y in its low 32 bits. Example: x
                // of 5 with a left edge of 10 gives true. A point on an edge counts as inside
                // because the comparisons are strict, and a null offset gives false.
                return offset != null && (Float.intBitsToFloat((int) (offset.unbox_impl() >> 32)) < intRect.getLeft() || Float.intBitsToFloat((int) (offset.unbox_impl() >> 32)) > intRect.getRight() || Float.intBitsToFloat((int) (offset.unbox_impl() & 4294967295L)) < intRect.getTop() || Float.intBitsToFloat((int) (offset.unbox_impl() & 4294967295L)) > intRect.getBottom());
            case 23:
                // Saves the int values of fields a and b of the second argument as a two-element
                // list; the first argument is unused.
                return CollectionsKt.listOf(Integer.valueOf(((t0) obj2).a.getIntValue()), Integer.valueOf(((t0) obj2).b.getIntValue()));
            case 24:
                return BottomAppBarState.Companion.a((SaverScope) obj, (BottomAppBarState) obj2);
            case 25:
                return DatePickerStateImpl$Companion.a((SaverScope) obj, (m5_2) obj2);
            case 26:
                return DateRangePickerStateImpl$Companion.a((SaverScope) obj, (i6) obj2);
            case 27:
                return ((DrawerState.Companion) null).b((SaverScope) obj, (DrawerState) obj2);
            case 28:
                return EnterAlwaysSearchBarScrollBehavior$Companion.b((SaverScope) obj, (i7_2) obj2);
            // Any a of 29 or more, or a negative a, falls here and compares two IntRects.
            default:
                return ExposedDropdownMenuPositionProvider.a((IntRect) obj, (IntRect) obj2);
        }
    }
}
