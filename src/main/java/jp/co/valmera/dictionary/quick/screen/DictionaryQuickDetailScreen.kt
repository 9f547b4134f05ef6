/*
 * Shows a quick dictionary detail page as a vertical stack: a back bar titled from the view
 * model's detail, a text field bound to the same model, and an info panel below. The view model
 * supplies all data and handles the back action, and the screen keeps no state of its own.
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

object DictionaryQuickDetailScreen {
    @Composable
    fun Content(
        screenModel: DictionaryQuickDetailViewModel
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Passing onBack as a method reference means pressing back calls it on this same view
            // model.
            AppkitNavigation.backBarWithTitle(
                screenModel.detail().title(),
                screenModel::onBack
            )
            DictionaryQuickInput.ScreenTextField(
                screenModel = screenModel
            )
            // weight(1f) gives the box only the height left after the bar and text field are
            // measured, so the info panel fills the rest of the screen.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                DictionaryQuickInfo.Content(
                    screenModel.detail().info(),
                    true
                )
            }
        }
    }
}
