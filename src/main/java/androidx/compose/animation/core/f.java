/*
 * Packs many small composable callbacks into one Function2 that takes a Composer and an Integer of
 * changed flags, choosing the body by the index given at construction. Each instance captures one
 * object in $option and one int in $pagerItemProvider, and what that int means depends on the
 * case. It is an item position in the lazy list, grid and staggered-grid cases, changed flags in
 * the Content and Host cases, and a plain argument to a static helper elsewhere. Each branch casts
 * $option without checking, so its type must match the chosen case.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.lazy.LazyListInterval;
import androidx.compose.foundation.lazy.grid.LazyGridInterval;
import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl;
import androidx.compose.foundation.lazy.grid.h;
import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridInterval;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ClickableAppBarItem;
import androidx.compose.material3.CustomAppBarItem;
import androidx.compose.material3.SegmentedButtonDefaults;
import androidx.compose.material3.ToggleableAppBarItem;
import androidx.compose.material3.ka;
import androidx.compose.material3.o9;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import app.core.NavigationHost;
import jp.co.valmera.dictionary.layout.DictionaryList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class f implements Function2 {
    // Selects which composable lambda body invoke() runs.
    public final int $createRef;
    /**
     * Captured receiver; its runtime type must fit the selected case, otherwise the cast in
     * invoke() throws ClassCastException.
     */
    public final Object $option;
    /**
     * Used as an item index in cases 1, 2 and 4, as changed flags in cases 8, 11, 12, 15, 17 and
     * the default, and passed unchanged to the static helper in the remaining cases.
     */
    public final int $pagerItemProvider;

    public f(Object option, int pagerItemProvider, int createRef) {
        this.$createRef = createRef;
        this.$option = option;
        this.$pagerItemProvider = pagerItemProvider;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int intValue;
        switch (this.$createRef) {
            // Cases 0, 3, 5, 6, 7, 9, 10, 13, 14 and 16 pass the captured object, the captured
            // int, the Composer and the unboxed flags to a static helper and return its result.
            case 0:
                return InfiniteTransition.a((InfiniteTransition) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1: {
                Composer composer = (Composer) composerArg;
                intValue = ((Integer) changedArg).intValue();
                // The first argument is false only when the low two bits of the flags equal 2,
                // e.g. flags 6 gives 6 & 3 = 2; the composer may then skip, and the else branch
                // calls skipToGroupEnd so the composer moves past this group's earlier content
                // instead of running the body.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Trace start and end are both guarded by isTraceInProgress, so no trace
                    // events are emitted when no trace is running; the key and label only identify
                    // this body in the trace.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-824725566, intValue, -1, "androidx.compose.foundation.lazy.LazyListItemProviderImpl.Item.<anonymous> (LazyListItemProvider.kt:78)");
                    }
                    // Looks up the interval that holds the global index, then converts it to a
                    // position inside that interval by subtracting the interval's start: with an
                    // interval starting at 5, index 7 is passed to the item as 2.
                    IntervalList.Interval interval = ((LazyLayoutIntervalContent) ((androidx.compose.foundation.lazy.k) this.$option).b).getIntervals().get(this.$pagerItemProvider);
                    ((LazyListInterval) interval.getValue()).getItem().invoke(((androidx.compose.foundation.lazy.k) this.$option).c, Integer.valueOf(this.$pagerItemProvider - interval.getStartIndex()), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(726189336, intValue, -1, "androidx.compose.foundation.lazy.grid.LazyGridItemProviderImpl.Item.<anonymous> (LazyGridItemProvider.kt:81)");
                    }
                    // Same lookup and start-index subtraction as the list case, but the item is
                    // invoked with the shared LazyGridItemScopeImpl instance and flags 6 instead
                    // of a scope read from the captured object and flags 0.
                    IntervalList.Interval interval = ((LazyLayoutIntervalContent) ((h) this.$option).b).getIntervals().get(this.$pagerItemProvider);
                    ((LazyGridInterval) interval.getValue()).getItem().invoke(LazyGridItemScopeImpl.INSTANCE, Integer.valueOf(this.$pagerItemProvider - interval.getStartIndex()), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3:
                return LazySaveableStateHolderKt.c((Function3) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 4: {
                Composer composer = (Composer) composerArg;
                intValue = ((Integer) changedArg).intValue();
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(608834466, intValue, -1, "androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderImpl.Item.<anonymous> (LazyStaggeredGridItemProvider.kt:77)");
                    }
                    // Repeats the grid pattern for the staggered grid, again passing its singleton
                    // item scope and flags 6.
                    IntervalList.Interval interval = ((LazyLayoutIntervalContent) ((androidx.compose.foundation.lazy.staggeredgrid.d_2) this.$option).b).getIntervals().get(this.$pagerItemProvider);
                    ((LazyStaggeredGridInterval) interval.getValue()).getItem().invoke(LazyStaggeredGridItemScopeImpl.INSTANCE, Integer.valueOf(this.$pagerItemProvider - interval.getStartIndex()), composer, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        return Unit.INSTANCE;
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5:
                return PagerLazyLayoutItemProvider.a((PagerLazyLayoutItemProvider) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 6:
                return CoreTextFieldKt.g((TextFieldSelectionManager) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 7:
                return TextLinkScope.m((TextLinkScope) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 8: {
                // The incoming flags are unboxed but discarded; the flags passed on come from the
                // captured int with its lowest bit forced on, so 4 becomes 5, and then go through
                // updateChangedFlags.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((androidx.compose.material.internal.d_2) this.$option).Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.$pagerItemProvider | 1));
                return Unit.INSTANCE;
            }
            case 9:
                return ClickableAppBarItem.a((ClickableAppBarItem) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 10:
                return CustomAppBarItem.b((CustomAppBarItem) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 11: {
                // Same Content pattern as case 8 on an o9 receiver, with the same body as case 15.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((o9) this.$option).Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.$pagerItemProvider | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((ka) this.$option).Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.$pagerItemProvider | 1));
                return Unit.INSTANCE;
            }
            case 13:
                return SegmentedButtonDefaults.b((SegmentedButtonDefaults) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 14:
                return ToggleableAppBarItem.b((ToggleableAppBarItem) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 15: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((o9) this.$option).Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.$pagerItemProvider | 1));
                return Unit.INSTANCE;
            }
            case 16:
                return DialogHostKt.b((DialogNavigator) this.$option, this.$pagerItemProvider, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 17: {
                // Calls Host instead of Content on the NavigationHost, with flags built the same
                // way as in case 8.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((NavigationHost) this.$option).Host(composer, RecomposeScopeImplKt.updateChangedFlags(this.$pagerItemProvider | 1));
                return Unit.INSTANCE;
            }
            default: {
                // Taken for 18 and above and for negative indexes; like case 8 it ignores the
                // incoming flags.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ((DictionaryList) this.$option).Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.$pagerItemProvider | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
