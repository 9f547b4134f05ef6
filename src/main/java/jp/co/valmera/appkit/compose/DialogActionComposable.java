/*
 * Restart callback for AppkitDialog that hands the shared MutableState back to DialogLayout when
 * kind is 0, and to DialogContent for any other kind, with the Composer it receives.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogActionComposable implements Function2 {
    public final int kind;
    public final AppkitDialog owner;
    public final MutableState state;
    public final int changedFlags;

    /**
     * The third argument is the changed flags and the fourth selects the branch, the reverse of
     * the field order.
     */
    public DialogActionComposable(AppkitDialog appkitDialog, MutableState mutableState, int i, int flag) {
        this.kind = flag;
        this.owner = appkitDialog;
        this.state = mutableState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int i = this.kind;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        switch (i) {
            case 0: {
                // In both branches, bit 0 is set on the saved flags and then updateChangedFlags
                // normalises them.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                owner.DialogLayout(this.state, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                owner.DialogContent(this.state, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
