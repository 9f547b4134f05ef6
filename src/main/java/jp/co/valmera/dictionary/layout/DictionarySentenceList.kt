/*
 * Renders dictionary example sentences and their optional translations in Jetpack Compose, and
 * fills those translations in from a translate client. updateTranslation writes each item's
 * translation on the IO dispatcher, and the layouts read that field, showing the translation block
 * only when it is non-empty. ListLayout puts one ItemLayout per item in a lazy column, while
 * DetailItemLayout is a single-sentence variant with a voice icon. Every size derives from
 * Spacing.base, so changing that one value rescales padding, gaps and fonts together.
 */
package jp.co.valmera.dictionary.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.Spacing
import jp.co.valmera.appkit.compose.BorderLabelText
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.translate.AppkitTranslateClient
import jp.co.valmera.dictionary.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DictionarySentenceList {

    /**
     * Translates the items one after another and overwrites each item's translation in place. An
     * empty list does nothing. If translate throws, the loop stops, earlier items keep their new
     * translations and the exception propagates to the caller.
     */
    internal suspend fun updateTranslation(client: AppkitTranslateClient, list: List<Item>) {
        withContext(Dispatchers.IO) {
            list.forEach { item ->
                item.translation = client.translate(item.sentence)
            }
        }
    }

    @Composable
    fun DetailItemLayout(modifier: Modifier = Modifier, color: Color, item: Item, onClickSentence: (Item) -> Unit) {
        val space = Spacing.base
        // Padding is half the base spacing horizontally and 0.6 of it vertically, so a base of 16
        // gives 8dp and 9.6dp.
        Column(
            modifier = modifier.padding(horizontal = (space * 0.5f).dp, vertical = (space * 0.6f).dp),
            verticalArrangement = Arrangement.spacedBy((space * 0.5f).dp),
        ) {
            // Only the sentence row reacts to clicks; the translation shown below it does not.
            Row(
                modifier = Modifier.clickable {
                    onClickSentence(item)
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy((space * 0.5f).dp),
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = item.sentence,
                    color = color,
                    fontSize = dpToSp(space),
                )
                DictionaryList.VoiceImage(color)
            }
            // An empty translation is treated as none, so both the label and the text are skipped.
            if (item.translation.isNotEmpty()) {
                TranslationLayout(color, item.translation)
            }
        }
    }

    @Composable
    fun ItemLayout(color: Color, item: Item, onClickSentence: (Item) -> Unit) {
        val space = Spacing.base
        val sentence = item.sentence
        // The section title shows a one-based number, so index 0 is displayed as 1.
        val title = "\u89e3\u6790 ${item.index + 1}"
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            DictionaryList.SectionLayout(text = title, backgroundColor = Color.Transparent, alpha = 1f)
            // clickable is applied before padding, so the padded area is part of the touch target.
            Row(
                modifier = Modifier
                    .clickable {
                        onClickSentence(item)
                    }
                    .padding(horizontal = (space * 0.5f).dp, vertical = (space * 0.6f).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy((space * 0.5f).dp),
                ) {
                    Text(
                        text = sentence,
                        color = color,
                        fontSize = dpToSp(space),
                    )
                    if (item.translation.isNotEmpty()) {
                        TranslationLayout(color, item.translation)
                    }
                }
                DictionaryList.ArrowImage(color)
            }
        }
    }

    @Composable
    fun ListLayout(modifier: Modifier, color: Color = Color.White, items: List<Item>, onClickSentence: (Item) -> Unit) {
        LazyColumn(
            modifier = modifier,
        ) {
            items(items) { item ->
                DictionarySentenceList.ItemLayout(color, item, onClickSentence)
            }
        }
    }

    @Composable
    fun TranslationLayout(color: Color, translation: String) {
        val space = Spacing.base
        Column(
            verticalArrangement = Arrangement.spacedBy((space * 0.1f).dp),
        ) {
            // The label receives the raw base spacing as its font size, while the translation text
            // converts the same value with dpToSp.
            BorderLabelText.borderLabel(fontSize = space, text = stringResource(R.string.appkit_translated_by_machine), textColor = color, borderColor = color)
            Text(
                modifier = Modifier,
                text = translation,
                color = color,
                fontSize = dpToSp(space),
            )
        }
    }
}
