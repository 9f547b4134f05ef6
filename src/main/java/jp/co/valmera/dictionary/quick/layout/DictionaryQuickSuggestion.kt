package jp.co.valmera.dictionary.quick.layout

import com.google.firebase.b_2
import app.core.ApplicationHolder
import jp.co.valmera.dictionary.quick.DictionaryQuickApplication
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import textutil.split_emoji_sequences

object DictionaryQuickSuggestion {

    /**
     * Runs on the IO dispatcher because each lookup below blocks its thread with runBlocking.
     */
    suspend fun getItem(word: String): SuggestionLists = withContext(Dispatchers.IO) {
        val reversed = word.split_emoji_sequences()
            .map { b_2.A(it) }
            .joinToString("", transform = QuickMultiAction(16))
        // Empty converted text, or text holding "?" or "*", returns no suggestions without a
        // lookup.
        if (reversed.isEmpty() || reversed.contains("?") || reversed.contains("*")) {
            return@withContext SuggestionLists.EMPTY
        }

        val application = ApplicationHolder.getKanjiyomiApplication()
        // Only the Kanjiyomi application is served; any other application throws
        // NoWhenBranchMatchedException.
        when (application) {
            is DictionaryQuickApplication.Kanjiyomi -> getJaItem(reversed)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Blocks the calling thread until the lookup finishes, so call it off the main thread.
     */
    fun getJaItem(word: String): SuggestionLists = runBlocking(EmptyCoroutineContext) {
        val lr = DictionaryQuickServiceInitializer.roomService.getJasByWord(word)
            .map { JaItem(it) }
            .filterNot { it.model.word == word }
        val prefix = lr.filter {
            it.model.word.startsWith(word)
        }
        // A word that both starts and ends with the query, e.g. "abab" for "ab", appears in both
        // the prefix and suffix lists. This middle list holds only the remaining words.
        val stdFilter = lr.filterNot {
            it.model.word.startsWith(word) || it.model.word.endsWith(word)
        }
        val suffixFilter = lr.filter {
            it.model.word.endsWith(word)
        }
        SuggestionLists(prefix, stdFilter, suffixFilter)
    }

    /**
     * Same three-way split as getJaItem, over getKoJasByWord results.
     */
    fun getKoJaItem(word: String): SuggestionLists = runBlocking(EmptyCoroutineContext) {
        val lr = DictionaryQuickServiceInitializer.roomService.getKoJasByWord(word)
            .map { KoJaItem(it) }
            .filterNot { it.model.word == word }
        val prefix = lr.filter {
            it.model.word.startsWith(word)
        }
        val stdFilter = lr.filterNot {
            it.model.word.startsWith(word) || it.model.word.endsWith(word)
        }
        val suffixFilter = lr.filter {
            it.model.word.endsWith(word)
        }
        SuggestionLists(prefix, stdFilter, suffixFilter)
    }

    fun getZhJaItem(word: String): SuggestionLists = runBlocking(EmptyCoroutineContext) {
        // Keeps entries without a language or with the configured Chinese variant
        val lr = DictionaryQuickServiceInitializer.roomService.getZhJasByWord(word)
            .map { ZhJaItem(it) }
            .filter { !(it.model.language != 0 && DictionaryQuickSettingsLoader.chineseLanguage.getDbValue() != it.model.language) }
            .filterNot { it.model.word == word }
        val prefix = lr.filter {
            it.model.word.startsWith(word)
        }
        val stdFilter = lr.filterNot {
            it.model.word.startsWith(word) || it.model.word.endsWith(word)
        }
        val suffixFilter = lr.filter {
            it.model.word.endsWith(word)
        }
        SuggestionLists(prefix, stdFilter, suffixFilter)
    }
}
