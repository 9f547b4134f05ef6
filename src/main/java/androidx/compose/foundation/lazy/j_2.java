/*
 * Holds the callbacks a Composer calls to recompose one composable with the same arguments it was
 * first called with. The owner, one extra argument, an int and changed flags are captured at
 * construction, and each call supplies only the Composer and an incoming flags value. Most
 * branches ignore that incoming value and pass the stored flags with their lowest bit set through
 * updateChangedFlags. The pager and handwriting branches instead hand the stored int, the stored
 * flags and the incoming flags to a static helper unchanged.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import jp.co.valmera.appkit.compose.AppkitNavigation;
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingLayout;
import jp.co.valmera.appkit.screen.AppkitSettingsScreen;
import jp.co.valmera.dictionary.layout.DictionaryLicenseView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Shared Function2 for several recompose lambdas; the field a selects which body invoke runs.
public final class j_2 implements Function2 {
    /**
     * Stored changed flags from the original call; in most branches they become
     * updateChangedFlags(d | 1), so a stored 6 is passed as 7.
     */
    public final int d;
    /**
     * Stored int argument, used as the item index by the item-provider branches and as a plain int
     * parameter elsewhere.
     */
    public final int b;
    /**
     * Branch selector: 0 to 6 are explicit, and any other value reaches the license view branch.
     */
    public final int a;
    /**
     * Owner whose method or static helper is re-invoked; its type depends on the kind.
     */
    public final Object e;
    /**
     * Extra argument for the re-invoked call: an item key, a Function0, a Function3 or a Modifier,
     * depending on the kind.
     */
    public final Object c;

    public j_2(int index, Object owner, Object argument, int flags, int kind) {
        this.a = kind;
        this.e = owner;
        this.b = index;
        this.c = argument;
        this.d = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.a) {
            case 0: {
                k itemProvider = (k) this.e;
                Composer itemComposer = (Composer) composer;
                ((Integer) flags).intValue();
                // Setting bit 1 before passing the flags on means the item is called with flags
                // that differ from the stored ones whenever that bit was clear, for example 4
                // becomes 5.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                itemProvider.Item(this.b, this.c, itemComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.foundation.lazy.grid.h itemProvider = (androidx.compose.foundation.lazy.grid.h) this.e;
                Composer itemComposer = (Composer) composer;
                ((Integer) flags).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                itemProvider.Item(this.b, this.c, itemComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.foundation.lazy.staggeredgrid.d_2 itemProvider = (androidx.compose.foundation.lazy.staggeredgrid.d_2) this.e;
                Composer itemComposer = (Composer) composer;
                ((Integer) flags).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                itemProvider.Item(this.b, this.c, itemComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                PagerLazyLayoutItemProvider pagerLazyLayoutItemProvider = (PagerLazyLayoutItemProvider) this.e;
                Composer itemComposer = (Composer) composer;
                // Unlike the item branches, the incoming flags are passed on unboxed, and the
                // stored flags go without the low-bit adjustment.
                return PagerLazyLayoutItemProvider.b(pagerLazyLayoutItemProvider, this.b, this.c, this.d, itemComposer, ((Integer) flags).intValue());
            }
            case 4: {
                AppkitNavigation appkitNavigation = (AppkitNavigation) this.e;
                Function0 action = (Function0) this.c;
                Composer itemComposer = (Composer) composer;
                ((Integer) flags).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                appkitNavigation.deleteButton(this.b, action, itemComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                AppkitHandwritingLayout appkitHandwritingLayout = (AppkitHandwritingLayout) this.e;
                Modifier modifier = (Modifier) this.c;
                Composer itemComposer = (Composer) composer;
                // Same pattern as the pager branch: the static helper receives the stored int, the
                // stored flags and the unboxed incoming flags as they are.
                return AppkitHandwritingLayout.recomposeLayout(appkitHandwritingLayout, modifier, this.b, this.d, itemComposer, ((Integer) flags).intValue());
            }
            case 6: {
                AppkitSettingsScreen appkitSettingsScreen = (AppkitSettingsScreen) this.e;
                Function3 content = (Function3) this.c;
                Composer itemComposer = (Composer) composer;
                ((Integer) flags).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                appkitSettingsScreen.GroupLayout(content, this.b, itemComposer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                DictionaryLicenseView dictionaryLicenseView = (DictionaryLicenseView) this.e;
                Modifier modifier = (Modifier) this.c;
                Composer itemComposer = (Composer) composer;
                ((Integer) flags).intValue();
                // The fields take different positions here: b, with its low bit set, goes in the
                // second slot, and d goes last, the reverse of the other branches.
                dictionaryLicenseView.Content(modifier, RecomposeScopeImplKt.updateChangedFlags(this.b | 1), itemComposer, this.d);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Second constructor, taking owner, Modifier, int and flags; it fills the same fields, with
     * the Modifier stored as the extra argument for the handwriting and license view kinds.
     */
    public j_2(Object owner, Modifier modifier, int index, int flags, int kind) {
        this.a = kind;
        this.e = owner;
        this.c = modifier;
        this.b = index;
        this.d = flags;
    }
}
