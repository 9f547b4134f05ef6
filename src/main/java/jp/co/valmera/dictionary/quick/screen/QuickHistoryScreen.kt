/*
 * Shows the history list under a back bar with a delete-all button, and sends every action to
 * QuickHistoryViewModel. When it enters composition it asks the view model to load the history and
 * sets the activity's second UI flag, but only once per view model. When it leaves, it destroys
 * the secondary banner ad and clears that flag. The list reads the view model's state, so each
 * reload after a delete redraws it.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.activities.UiState
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickList

object QuickHistoryScreen {
    @Composable
    fun Screen(viewModel: QuickHistoryViewModel) {
        // Keyed on Unit, so the load runs each time the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.clickValue(DictionaryQuickInputPrimaryValue.LOAD_HISTORY)
        }
        // The secondary banner shows while this screen does; leaving destroys it.
        DisposableEffect(Unit) {
            // Needs AppkitActivity.instance to be set while this screen is composed; the !! throws
            // otherwise.
            val activity = AppkitActivity.instance!!
            if (viewModel.showBanner) {
                activity.viewModel.setUiState(UiState(activity.viewModel.uiState.isSplash, true))
            }
            // Set to false even when it already is, so a later return to this screen with the same
            // view model leaves the flag alone.
            viewModel.showBanner = false
            onDispose {
                activity.secondaryBannerAdView?.destroy()
                activity.secondaryBannerAdView = null
                activity.viewModel.setUiState(UiState(activity.viewModel.uiState.isSplash, false))
            }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppkitNavigation.BackBar(stringResource(viewModel.titleResId), {
                viewModel.clickValue(DictionaryQuickInputPrimaryValue.BACK)
            }) {
                AppkitNavigation.DeleteButton(viewModel.deleteButtonRes, viewModel::deleteAll)
            }

            // Reading uiState.value here subscribes to it, so the list redraws when loadHistory
            // puts in new sections.
            DictionaryQuickList.DeletableListLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                sections = viewModel.uiState.value.sections,
                onItemClick = { viewModel.clickSecondaryValue(DictionaryQuickInputSecondaryValue.ENTRY_ITEM, it) },
                onDelete = { viewModel.clickValue(DictionaryQuickInputPrimaryValue.DELETE_HISTORY, it) },
            )
        }
    }
}
