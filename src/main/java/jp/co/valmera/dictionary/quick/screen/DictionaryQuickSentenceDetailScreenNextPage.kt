package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.pager.PagerState

/**
 * Animates the pager one page forward from its current page, suspending until the scroll ends.
 */
private suspend fun DictionaryQuickSentenceDetailScreenNextPage(
    pagerState: PagerState,
) = pagerState.animateScrollToPage(pagerState.currentPage + 1)
