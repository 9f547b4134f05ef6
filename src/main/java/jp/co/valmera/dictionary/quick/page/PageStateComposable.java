/*
 * Restart callback for two camera page composables of DictionaryQuickTopPage. It captures the
 * page, its Camera2 state and the changed flags of the original call, then on invoke forwards them
 * with the supplied Composer to camera or resultsLayout.
 */
package jp.co.valmera.dictionary.quick.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel.Camera2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts a camera page composable on recomposition; `kind` selects which one.
public final class PageStateComposable implements Function2 {

    /**
     * Zero re-runs camera; any other value re-runs resultsLayout.
     */
    public final int kind;
    public final DictionaryQuickTopPage owner;
    public final Camera2 state;
    public final int changedFlags;

    public PageStateComposable(DictionaryQuickTopPage owner, Camera2 state, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        DictionaryQuickTopPage owner = this.owner;
        Camera2 state = this.state;
        int changedFlags = this.changedFlags;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        switch (kind) {
            case 0: {
                // Setting the low bit before updateChangedFlags means stored flags 0 are passed on
                // as updateChangedFlags(1).
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                owner.camera(state, composer, updatedFlags);
                return Unit.INSTANCE;
            }

            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                owner.resultsLayout(state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
