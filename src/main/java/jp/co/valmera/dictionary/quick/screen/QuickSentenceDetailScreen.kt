/*
 * Pages through sentence analyses with a swipeable pager and prev/next buttons, keeping the pager
 * and SentenceDetailViewModel's current page in step. The pager starts on the view model's page
 * and asks it for the page count. When a swipe settles on another page, goToPage stores that page
 * and loads it. The title and button labels come from the stored page and are shown counting from
 * one.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.layout.ButtonItem
import jp.co.valmera.dictionary.layout.DictionaryPaging
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.page.SentenceDetailPageComposables
import kotlinx.coroutines.launch

object QuickSentenceDetailScreen {
    @Composable
    fun Screen(viewModel: SentenceDetailViewModel) {
        val pagerState = rememberPagerState(
            initialPage = viewModel.currentState().currentPage,
            pageCount = { viewModel.currentState().pageModels.size },
        )
        // Pairing the page with the scroll flag means goToPage runs only once motion stops and the
        // page has really changed, not for each page passed during a fling.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
                .collect { (page, scrolling) ->
                    if (!scrolling && page != viewModel.currentState().currentPage) {
                        viewModel.goToPage(page)
                    }
                }
        }

        DisposableEffect(Unit) {
            onDispose { }
        }
        val coroutineScope = rememberCoroutineScope()

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title shows the stored page plus one, so stored page 0 reads as 1.
            AppkitNavigation.BackBar(
                stringResource(R.string.appkit_analysis_s, viewModel.currentState().currentPage + 1),
                { viewModel.clickValue(DictionaryQuickInputPrimaryValue.BACK) },
            )

            // A swipe past half a page width snaps to the next page, because of the 0.5 threshold
            // given to the fling behaviour.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .background(colorResource(R.color.appkit_background)),
                flingBehavior = PagerDefaults.flingBehavior(state = pagerState, snapPositionalThreshold = 0.5f),
            ) { page ->
                SentenceDetailPageComposables.sentenceDetailPage(viewModel, viewModel.currentState().pageModels[page])
            }

            // A button exists only when the neighbouring index is in range. With stored page 2 of
            // 5, prev reads 2 and next reads 4, around the title of 3. The buttons scroll from the
            // pager's own current page, and the view model follows once the animation ends.
            val prev = viewModel.currentState().pageModels.indices.contains(viewModel.currentState().currentPage - 1)
                .let { if (it) ButtonItem(stringResource(R.string.appkit_analysis_s, viewModel.currentState().currentPage), { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } }) else null }
            val next = viewModel.currentState().pageModels.indices.contains(viewModel.currentState().currentPage + 1)
                .let { if (it) ButtonItem(stringResource(R.string.appkit_analysis_s, viewModel.currentState().currentPage + 2), { coroutineScope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } }) else null }

            // prev is null on the first page and next is null on the last.
            DictionaryPaging.Layout(
                modifier = Modifier
                    .background(colorResource(R.color.appkit_input_background)),
                prev = prev,
                next = next,
                contentColor = Color.White,
                backgroundColor = colorResource(R.color.appkit_accent),
            )
        }
    }
}
