/*
 * Draws the sentence detail screen from the page model's uiState. While no section has been stored
 * it shows a centred spinner. After that it shows three parts in a column: the sentence, a fixed
 * header and the matched-word list. Taps on the sentence and on list items go to the
 * SentenceDetailViewModel. The model's load call fills the state, and because the state is read
 * here, the screen recomposes when it is replaced.
 */
package jp.co.valmera.dictionary.quick.page

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import jp.co.valmera.dictionary.layout.DictionaryList
import jp.co.valmera.dictionary.layout.DictionarySentenceList
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickList
import jp.co.valmera.dictionary.quick.layout.QuickItem
import jp.co.valmera.dictionary.quick.screen.SentenceDetailViewModel

object SentenceDetailPageComposables {
    @Composable
    fun sentenceDetailPage(viewModel: SentenceDetailViewModel, model: DictionaryQuickSentenceDetailPageModel) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.appkit_accent)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Sections stay empty only until load stores its result, so this branch is the loading
            // view.
            if (model.uiState.value.sections.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center

                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(40.dp),
                        color = colorResource(id = R.color.appkit_text_primary),
                        strokeWidth = 3.dp
                    )
                }
            } else {
                // BoxWithConstraints is used to get maxHeight, which sizes the sentence area
                // below.
                BoxWithConstraints(
                    modifier = Modifier.fillMaxSize()
                ) {
                    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            // The sentence area is capped at half the available height and scrolls
                            // inside that cap. For example, 800dp of space gives at most 400dp,
                            // which leaves room for the list.
                            DictionarySentenceList.DetailItemLayout(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(
                                        max = this@BoxWithConstraints.maxHeight * 0.5f
                                    )
                                    .verticalScroll(rememberScrollState())
                                    .background(colorResource(id = R.color.appkit_accent)),
                                color = Color.White,
                                item = model.sentence,
                                onClickSentence = viewModel::onTextToSpeech
                            )

                        // This is a fixed header label placed between the sentence and the word
                        // list.
                        DictionaryList.SectionLayout(
                            text = "一致する単語",
                            alpha = 1f
                        )

                        // weight(1f) lets the list take the height left below the sentence and
                        // header. The items of all sections are flattened into one list, and any
                        // item that is not a QuickItem is left out.
                        DictionaryQuickList.ListLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1.0f),
                            list = model.uiState.value.sections.flatMap { it.items.filterIsInstance<QuickItem>() },
                            onItemClick = viewModel::onItem
                        )
                    }
                }
            }
        }
    }
}
