/*
 * Builds lazy-list rows from a list of dictionary words, one tappable accent-colored word per
 * entry, and reports each tap to the callback. As a function of LazyListScope, it can serve as a
 * lazy list's content builder.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource

import model.DictionaryWord

import jp.co.valmera.dictionary.quick.R

internal class WordsLazyListContent(
    private val words: List<DictionaryWord>,
    private val onWord: (DictionaryWord) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * An empty list adds no rows.
     */
    override fun invoke(scope: LazyListScope) {
        // Rows are addressed by index only: each row draws words[it].word and passes that same
        // words[it] to onWord.
        scope.items(words.size) {
            // Clip comes before clickable, so the press ripple stays inside the rounded corners.
            DictionaryQuickText.Word(
                word = words[it].word,
                backgroundColor = colorResource(R.color.appkit_accent),
                modifier = Modifier
                    .clip(DictionaryQuickText.cornerShape)
                    .clickable { onWord(words[it]) }
            )
        }
    }
}
