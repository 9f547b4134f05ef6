/*
 * Restart callback shared by two AppkitNavigation composables: kind 0 calls Item and any other
 * kind calls SelectableItem. Both receive the same index, content lambda, header lambda and flags,
 * plus the Composer passed to invoke.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ChoiceComposable implements Function2 {
    public final int kind;
    public final AppkitNavigation owner;
    public final int index;
    public final Function0 content;
    public final Function3 header;
    public final int changedFlags;

    /**
     * mode is the last argument but becomes kind; changed is stored as changedFlags.
     */
    public ChoiceComposable(AppkitNavigation owner, int index, Function0 content, Function3 header, int changed, int mode) {
        this.kind = mode;
        this.owner = owner;
        this.index = index;
        this.content = content;
        this.header = header;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        int i = this.kind;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        switch (i) {
            case 0: {
                // Both branches set bit 0 of the saved flags and pass them through
                // updateChangedFlags before calling back into the owner.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                owner.Item(this.index, this.content, this.header, composer, updated);
                return Unit.INSTANCE;
            }
            default: {
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                owner.SelectableItem(this.index, this.content, this.header, composer, updated);
                return Unit.INSTANCE;
            }
        }
    }
}
