/*
 * Translates a list of sentence items concurrently on the IO dispatcher, rebuilding each item with
 * its list position as index and the translated text.
 */
package jp.co.valmera.dictionary.layout

import jp.co.valmera.appkit.translate.AppkitTranslateClient
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Translates all items in parallel; on any failure the untranslated items are returned.
private suspend fun CoroutineScope.translateSentences(
    items: List<Item>,
    translator: AppkitTranslateClient,
) = try {
    // One failing translation cancels its siblings and rethrows here, so the catch below returns
    // the original list.
    coroutineScope {
        items.mapIndexed { i, item ->
            async(Dispatchers.IO) { translateSentence(i, item, translator) }
        }.awaitAll()
    }
} catch (e: CancellationException) {
    // Rethrown so caller cancellation still stops the work instead of falling into the generic
    // catch.
    throw e
} catch (e: Exception) {
    items
}

private suspend fun translateSentence(
    index: Int,
    item: Item,
    translator: AppkitTranslateClient,
) = Item(
    index = index,
    sentence = item.sentence,
    translation = translator.translate(item.sentence),
)
