/*
 * Shared restart callback for several screen composables. Each instance stores two untyped
 * objects, the changed flags of the original call and a kind. Invoke casts the objects to the pair
 * that kind needs, then calls the screen with the Composer given as the first argument.
 * SettingsScreen registers kind 1 from its restart group. A kind that does not match the stored
 * objects fails with ClassCastException.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.Composer;

import jp.co.valmera.dictionary.screen.DictionaryHowToUseScreen;
import jp.co.valmera.dictionary.screen.WebPageScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts a screen composable on recomposition; `kind` selects which one.
public final class ComposableDelegate implements Function2 {
    /**
     * Zero is the sentence detail screen, 1 is settings and 2 is the how-to-use web page; every
     * other value takes the context menu path.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    public ComposableDelegate(Object first, Object second, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // The low bit is added first, so stored flags 4 become updateChangedFlags(5).
                Object output = p1;
                ((Integer) p2).intValue();
                ((QuickSentenceDetailScreen) first).Screen(
                        (SentenceDetailViewModel) second,
                        (Composer) output,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            case 1: {
                Object output = p1;
                ((Integer) p2).intValue();
                ((SettingsScreen) first).Screen(
                        (SettingsScreenContent) second,
                        (Composer) output,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Object output = p1;
                ((Integer) p2).intValue();
                ((DictionaryHowToUseScreen) first).screen(
                        (WebPageScreen) second,
                        (Composer) output,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                // Unlike the other kinds, this path passes the stored flags unchanged plus the
                // unboxed second argument to ContextMenuScope.b, and returns its result instead of
                // Unit.
                int flags = ((Integer) p2).intValue();
                return ContextMenuScope.b(
                        (ContextMenuScope) first,
                        (ContextMenuColors) second,
                        changedFlags,
                        (Composer) p1,
                        flags
                );
            }
        }
    }
}
