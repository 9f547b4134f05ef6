/*
 * Builds the word list for one sentence. load splits the sentence into words, looks up each word
 * through the quick service and stores one untitled section in uiState. The page composable reads
 * that state and shows a spinner until it is filled.
 */
package jp.co.valmera.dictionary.quick.page

import androidx.compose.runtime.mutableStateOf
import jp.co.valmera.dictionary.layout.Item
import jp.co.valmera.dictionary.quick.layout.KoJaItem
import jp.co.valmera.dictionary.quick.layout.QuickSection
import jp.co.valmera.dictionary.quick.layout.SearchItem
import androidx.lifecycle.ViewModel
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import kotlinx.coroutines.runBlocking

class DictionaryQuickSentenceDetailPageModel(
    val sentence: Item
) : ViewModel() {

    val uiState = mutableStateOf(SentenceDetailUiState(listOf()))

    fun load() {
        // Returns early once any section exists, so repeat calls keep the first result. Even a
        // sentence of only punctuation stores one section, with no items.
        if (uiState.value.sections.isNotEmpty()) {
            return
        }

        // runBlocking holds the calling thread until every lookup has finished.
        runBlocking {
            // Strips leading and trailing non-alphanumeric characters from each word
            val words = sentence.sentence.split(" ")
                .map { word ->
                    word.trim { !it.isLetterOrDigit() }
                }.filter { word -> word.isNotEmpty() }

            val quickItems = words.map { word ->
                when (val item = DictionaryQuickServiceInitializer.service.getKoJaByWord(word)) {
                    // A word with no match becomes a SearchItem rather than being dropped, so the
                    // list keeps one entry per word, in sentence order.
                    null -> SearchItem(word)
                    else -> KoJaItem(item)
                }
            }

            uiState.value = SentenceDetailUiState(
                sections = listOf(
                    QuickSection("", quickItems)
                )
            )
        }
    }
}
