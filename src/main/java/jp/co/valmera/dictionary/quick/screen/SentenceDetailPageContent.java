/*
 * Page content for the sentence detail screen's HorizontalPager. For each page index the pager
 * supplies, it reads the view model's current state, takes the page model at that index and
 * renders it through SentenceDetailPageComposables. The work is wrapped in a trace section when
 * tracing is active.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import jp.co.valmera.dictionary.quick.page.DictionaryQuickSentenceDetailPageModel;
import jp.co.valmera.dictionary.quick.page.SentenceDetailPageComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SentenceDetailPageContent implements Function4 {

    /**
     * The view model is captured once, but each page draw reads currentState again, so page models
     * follow later state changes.
     */
    public final SentenceDetailViewModel screenState;

    public SentenceDetailPageContent(SentenceDetailViewModel screenState) {
        this.screenState = screenState;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        PagerScope $this$HorizontalPager = (PagerScope) p1;
        int page = ((Integer) p2).intValue();
        Composer $composer = (Composer) p3;
        int $changed = ((Integer) p4).intValue();

        $this$HorizontalPager.getClass();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-219613739, $changed, -1, "jp.co.valmera.dictionary.quick.screen.DictionaryQuickSentenceDetailScreen.Screen.<anonymous>.<anonymous> (DictionaryQuickSentenceDetailScreen.kt:59)");
        }

        SentenceDetailViewModel viewModel = screenState;
        SentenceDetailUiState sentenceDetailUiState = viewModel.currentState();
        List sentenceDetailPageModelList = sentenceDetailUiState.getPageModels();
        // The pager index must be below the page model count; index 3 on a three-item list throws
        // IndexOutOfBoundsException from List.get.
        DictionaryQuickSentenceDetailPageModel pageModel =
                (DictionaryQuickSentenceDetailPageModel) sentenceDetailPageModelList.get(page);

        SentenceDetailPageComposables pageComposables = SentenceDetailPageComposables.instance;
        pageComposables.sentenceDetailPage(viewModel, pageModel, $composer, 456);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
