/*
 * Re-enters one AppkitSettingsScreen composable when Compose recomposes its scope. Kind chooses
 * which: 0 ScreenContent, 1 HeaderContent, 2 ListContent, 3 FooterContent, and any other kind
 * DialogContent. Every branch sets bit 0 of the stored changed flags, passes them through
 * updateChangedFlags, and calls the composable with the supplied Composer. The second argument is
 * only null-checked.
 */
package jp.co.valmera.appkit.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeScopeAction implements Function2 {

    public final AppkitSettingsScreen owner;
    /**
     * The changed bitmask given at construction, reused unchanged on every call.
     */
    public final int changedFlags;
    public final int kind;

    public RecomposeScopeAction(AppkitSettingsScreen owner, int changedFlags, int i) {
        this.kind = i;
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object p1, Object p2) {
        int changedFlags;
        switch (this.kind) {
            case 0:
                // Setting the low bit, which Compose uses to force a call, keeps the composable
                // from skipping itself; for example flags 6 become 7.
                int changed = 1 | this.changedFlags;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                this.owner.ScreenContent(composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                changedFlags = 1 | this.changedFlags;
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
                this.owner.HeaderContent(composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                int changed5 = 1 | this.changedFlags;
                Composer composer5 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed5);
                this.owner.ListContent(composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            case 3:
                changedFlags = 1 | this.changedFlags;
                Composer composer6 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changedFlags);
                this.owner.FooterContent(composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            default:
                int i = 1;
                int changed2 = i | this.changedFlags;
                Composer composer3 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                this.owner.DialogContent(composer3, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }

}
