/*
 * Lets Compose re-run one of two page composables after invalidation. The constructor captures the
 * receiver, the screen view model, the page model and the caller's changed flags. Invoke casts
 * them back to concrete types for the chosen kind and calls the page with the Composer passed in
 * as the first argument. The stored receiver and models must match the kind, or the casts throw
 * ClassCastException.
 */
package jp.co.valmera.dictionary.quick.page;

import androidx.compose.runtime.Composer;

import jp.co.valmera.appkit.screen.AppkitScreenViewModel;
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel.Handwriting;
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel;
import jp.co.valmera.dictionary.quick.screen.SentenceDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import model.PageModel;

// Restarts a page composable on recomposition; `kind` selects which one.
public final class ComposableInvoker implements Function2 {
    /**
     * Zero selects the sentence detail page; any other value selects the handwriting page.
     */
    public final int kind;
    public final Object receiver;
    public final AppkitScreenViewModel screenState;
    public final PageModel pageState;
    public final int changedFlags;

    public ComposableInvoker(Object receiver, AppkitScreenViewModel screenState, PageModel pageState, int changedFlags, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.screenState = screenState;
        this.pageState = pageState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // The low bit is set on the stored flags before updateChangedFlags, so stored
                // flags 6 reach the page as updateChangedFlags(7).
                Object output = p1;
                ((Integer) p2).intValue();
                ((SentenceDetailPageComposables) receiver).sentenceDetailPage(
                        (SentenceDetailViewModel) screenState,
                        (DictionaryQuickSentenceDetailPageModel) pageState,
                        (Composer) output,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
            default: {
                Object output = p1;
                ((Integer) p2).intValue();
                ((DictionaryQuickTopPage) receiver).Handwriting(
                        (DictionaryQuickTopViewModel) screenState,
                        (Handwriting) pageState,
                        (Composer) output,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)
                );
                return Unit.INSTANCE;
            }
        }
    }
}
