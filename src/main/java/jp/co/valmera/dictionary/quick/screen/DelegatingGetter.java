/*
 * Zero-argument callback over one captured object whose type depends on kind. Kind 0 reads a
 * PagerState's current page, kind 1 counts the sentence detail view model's page models, and any
 * other kind sets the top view model's shown flag to TRUE. Callers must cast the Object result to
 * match the kind.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Reads from or updates a captured object; `kind` selects which.
public final class DelegatingGetter implements Function0 {
    public final int kind;
    public final Object target;

    public DelegatingGetter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object pagerState = target;
                return DictionaryQuickSentenceDetailScreen$Screen$1$1
                        .currentPage((PagerState) pagerState);
            }
            case 1: {
                Object viewModel = target;
                SentenceDetailUiState state = ((SentenceDetailViewModel) viewModel).currentState();
                // currentState is read on each call, so the count follows the latest page list; an
                // empty list gives 0.
                return Integer.valueOf(state.getPageModels().size());
            }
            default: {
                Object viewModel = target;
                ((DictionaryQuickTopViewModel) viewModel).uiLink.shown.setValue(java.lang.Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
