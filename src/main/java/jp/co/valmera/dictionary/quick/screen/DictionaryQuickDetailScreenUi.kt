/*
 * Lays out the quick-dictionary detail screen: a back bar, an input field, and the entry's
 * information below them. Each read of getUiState goes through the model's Compose state, so the
 * title and info area recompose whenever the model sets a new state.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInfo
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInput

object DictionaryQuickDetailScreenUi {
    @Composable
    fun Screen(
        screenModel: DictionaryQuickDetailScreenModel,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bar's title is the current entry's text, and the back action goes to the model's
            // onBack.
            AppkitNavigation.BackBar(
                changeTitle = screenModel.getUiState().infoItem.text,
                navigateBack = screenModel::onBack
            )
            DictionaryQuickInput.TextField(screenModel)

            // weight(1F) gives this box all the height left after the bar and the input field.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1F),
                contentAlignment = Alignment.TopStart
            ) {
                DictionaryQuickInfo.InfoLayout(
                    state = screenModel.getUiState().infoItem,
                    isEnabled = true,
                )
            }
        }
    }
}
