/*
 * Re-enters one of the two AppkitSettingsScreen composables that take a content lambda: kind 0
 * calls ContentScaffold and any other kind calls ContentSection. Each receives the stored content,
 * the given Composer, and the stored flags with the force bit set and passed through
 * updateChangedFlags.
 */
package jp.co.valmera.appkit.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class RecomposeScopeContentAction implements Function2 {

    public final AppkitSettingsScreen owner;
    /**
     * The content lambda, passed unchanged to the screen composable on every recomposition.
     */
    public final Function3 content;
    public final int changedFlags;
    public final int kind;

    public RecomposeScopeContentAction(AppkitSettingsScreen owner, Function3 content, int changedFlags, int i) {
        this.kind = i;
        this.owner = owner;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // ORing with 1 sets the force bit before updateChangedFlags adjusts the mask; for
                // example 4 becomes 5.
                int changed = this.changedFlags | 1;
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed);
                this.owner.ContentScaffold(this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int changed2 = this.changedFlags | 1;
                Composer composer1 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed2);
                this.owner.ContentSection(this.content, composer1, updateChangedFlags1);
                return Unit.INSTANCE;
        }
    }

}
