package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

/**
 * Sends the pager's current page to the model's goToPage, first the starting page and then each
 * change. The call suspends for as long as the collecting coroutine lives.
 */
private suspend fun DictionaryQuickSentenceDetailScreenPageSync(
    pagerState: PagerState,
    screenModel: SentenceDetailViewModel
) {
    snapshotFlow { pagerState.currentPage }.collect { page ->
        screenModel.goToPage(page)
    }
}
