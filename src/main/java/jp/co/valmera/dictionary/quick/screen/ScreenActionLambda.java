/*
 * Restart callback for two composables of DictionaryQuickTopScreen. It keeps the screen, its
 * DictionaryQuickTopViewModel and the original changed flags, and on invoke calls Screen or
 * PagesBar with the Composer passed as the first argument.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts a top screen composable on recomposition; `kind` selects which one.
public final class ScreenActionLambda implements Function2 {
    /**
     * Zero selects Screen; every other value selects PagesBar.
     */
    public final int kind;
    public final DictionaryQuickTopScreen owner;
    public final DictionaryQuickTopViewModel screenState;
    public final int changedFlags;

    public ScreenActionLambda(DictionaryQuickTopScreen owner, DictionaryQuickTopViewModel screenState, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.screenState = screenState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        DictionaryQuickTopScreen owner = this.owner;
        DictionaryQuickTopViewModel screenState = this.screenState;
        int changedFlags = this.changedFlags;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();

        switch (kind) {
            case 0: {
                // The low bit is ORed in before updateChangedFlags, so stored flags 2 are passed
                // on as updateChangedFlags(3).
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                owner.Screen(screenState, composer, updatedFlags);
                return Unit.INSTANCE;
            }

            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                owner.PagesBar(screenState, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
