package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that draws an AppkitNavigation toolbar button again. Variant 0 calls
 * menuButton and any other variant calls backButton, each with the captured action. The Integer
 * that Compose passes is ignored.
 */
public final class ToolbarContent implements Function2 {
    public final int variant;
    public final AppkitNavigation navigation;
    public final Function0 onAction;
    public final int flags;

    /**
     * The argument order differs from the field order: the third argument is the changed mask and
     * the fourth is the variant.
     */
    public ToolbarContent(AppkitNavigation appkitNavigation, Function0 function0, int i, int i2) {
        this.variant = i2;
        this.navigation = appkitNavigation;
        this.onAction = function0;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // OR-ing 1 into the saved mask sets the force bit, so the button re-runs; the back
                // button branch below does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.navigation.menuButton(this.onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                this.navigation.backButton(this.onAction, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
