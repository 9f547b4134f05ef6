/*
 * Shows a history screen as a full-size column, with a back bar carrying a delete-all action above
 * a list whose entries can be deleted or opened. All data, labels and actions come from the screen
 * model; the composable only passes callbacks through. The model's onSelect is called on every
 * lifecycle resume.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.compose.AppkitObserveLifecycleEvent
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickList

object DictionaryQuickHistoryScreen {
    @Composable
    fun Content(screenModel: DictionaryQuickHistoryScreenModel) {
        // The context is read here because LocalContext is only readable during composition, while
        // the onOpen lambda runs later from a click.
        val context = LocalContext.current
        // This fires on each resume, including a return from another screen, not just the first
        // display.
        AppkitObserveLifecycleEvent(onResume = screenModel::onSelect)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AppkitNavigation.BackBar(
                title = stringResource(screenModel.titleRes),
                onBack = screenModel::onBack,
                content = {
                    AppkitNavigation.deleteButton(screenModel.deleteLabelRes, screenModel::onDeleteAll)
                },
            )
            // weight(1.0f) gives the list all height left under the bar, so the bar stays fixed
            // while the list fills the rest.
            DictionaryQuickList.deletableListLayout(
                modifier = Modifier.fillMaxWidth().weight(1.0f),
                list = screenModel.uiState.items(),
                onDelete = screenModel::onDelete,
                onOpen = { selectedWord -> screenModel.openItem(context, selectedWord) },
            )
        }
    }
}
