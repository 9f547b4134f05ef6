/*
 * Draws the quick dictionary's top screen from the state held in DictionaryQuickTopViewModel.
 * Screen stacks a top bar over the selected page's content, then adds the app menu and, when the
 * view model holds a recognition request, its dialog. The bar is either the segmented PagesBar or
 * a titled navigation bar, chosen by the page count, and both send menu and history taps back to
 * the view model. Tab taps go to selectPage, which replaces uiState; because these composables
 * read uiState.value, the screen recomposes with the new page.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.compose.AppkitSegmented
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingDialogLayout
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickMenu
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPage
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

object DictionaryQuickTopScreen {
    @Composable
    fun PagesBar(viewModel: DictionaryQuickTopViewModel) {
        // The menu and history buttons sit at the two ends of the row, and weight(1f) gives the
        // segmented control all the width left between them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppkitNavigation.barHeight)
                .background(color = colorResource(R.color.appkit_primary)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top) {
            AppkitNavigation.MenuButton(
                onClick = viewModel::showAppMenu,
            )
            AppkitSegmented(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                items = ArrayList(viewModel.pages.map { stringResource(it.title) }),
                selectedIndex = viewModel.uiState.value.selectedTabIndex,
                backgroundColor = Color.Black,
                selectedBackground = colorResource(R.color.appkit_accent),
                unselectedTextColor = Color.White,
                onItemClick = viewModel::selectPage
            )
            AppkitNavigation.HistoryButton(
                onClick = viewModel::showHistory
            )
        }
    }
    @Composable
    fun Screen(viewModel: DictionaryQuickTopViewModel) {
        val uiState = viewModel.uiState
        val pages = viewModel.pages
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A tab bar is only useful with two or more pages; with one page a titled bar with the
            // same menu and history buttons is shown instead.
            if (pages.size > 1) {
                PagesBar(viewModel)
            }
            else {
                // With the one-page list the view model builds, this titled bar is the one shown;
                // its title comes from the view model's titleResId.
                AppkitNavigation.Bar(
                    { AppkitNavigation.MenuButton(onClick = viewModel::showAppMenu) },
                    { AppkitNavigation.Title(stringResource(viewModel.titleResId)) },
                    { AppkitNavigation.HistoryButton(onClick = viewModel::showHistory) },
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // selectedTabIndex must be a valid index into pages, or this lookup throws; only
                // the chosen page is composed, and only Handwriting also receives the view model.
                when (val page = pages[uiState.value.selectedTabIndex]) {
                    is DictionaryQuickTopPageModel.Handwriting -> {
                        DictionaryQuickTopPage.Handwriting(viewModel, page)
                    }
                    is DictionaryQuickTopPageModel.Camera -> {
                        DictionaryQuickTopPage.Camera(page)
                    }
                }
            }
        }

        // The menu's visibility follows uiLink.appMenu, and its callback runs the review and
        // recognition check.
        DictionaryQuickMenu.AppLayout(
            viewModel.uiLink.appMenu, { viewModel.checkReviewAndRecognition() },
        )
        // The dialog is composed only while uiState holds a request; checkReviewAndRecognition
        // sets both that request and the uiLink flag passed here.
        uiState.value.recognitionRequest?.let {
            AppkitHandwritingDialogLayout.RecognitionRequestDialog(
                viewModel.uiLink.recognitionRequest, it)

        }
    }
}
