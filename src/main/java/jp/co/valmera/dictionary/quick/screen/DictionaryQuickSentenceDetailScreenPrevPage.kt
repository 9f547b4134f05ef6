package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.pager.PagerState

/**
 * Animates the pager one page back from its current page, suspending until the scroll ends.
 */
private suspend fun DictionaryQuickSentenceDetailScreenPrevPage(
    pagerState: PagerState,
) = pagerState.animateScrollToPage(pagerState.currentPage - 1)
