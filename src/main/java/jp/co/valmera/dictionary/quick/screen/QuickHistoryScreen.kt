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
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickListLayouts

object QuickHistoryScreen {
    @Composable
    fun Screen(viewModel: QuickHistoryViewModel) {
        // Keyed on Unit, so history is requested once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.clickValue(DictionaryQuickInputPrimaryValue.LOAD_HISTORY)
        }
        DisposableEffect(Unit) {
            onDispose { }
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppkitNavigation.backBar(stringResource(viewModel.titleRes), {
                viewModel.clickValue(DictionaryQuickInputPrimaryValue.BACK)
            }) {
                DictionaryMenu.menu(viewModel)
            }

            // Reading uiState.value here means replacing the state in the view model redraws the
            // list.
            DictionaryQuickListLayouts.deletableListLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                sections = viewModel.uiState.value.sections,
                deleteAction = { viewModel.clickValue(DictionaryQuickInputPrimaryValue.DELETE_HISTORY) },
                itemClickAction = { viewModel.clickSecondaryValue(DictionaryQuickInputSecondaryValue.ENTRY_ITEM) },
            )
        }
    }
}
