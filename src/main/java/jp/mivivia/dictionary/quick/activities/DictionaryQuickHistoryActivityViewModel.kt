/*
 * Builds the day-grouped search history list for a screen and handles picking an entry from it.
 * reload cancels any load still running and starts loadHistoryItems on the IO dispatcher, then
 * publishes its result through items. Each history day becomes a section header followed by one
 * item per entry, resolved against the realm store as a kanji, a word or a plain search fallback.
 * selectWord records the word in history and opens an external search.
 */
package jp.mivivia.dictionary.quick.activities

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.AppkitApplication
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.services.ExternalSearch
import jp.mivivia.dictionary.quick.views.DictionaryQuickShortListView
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import jp.mivivia.dictionary.service.DictionaryUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kanji.KanjiChecker

class DictionaryQuickHistoryActivityViewModel : ViewModel() {
    private val application = AppkitApplication.getInstance() as DictionaryQuickApplication

    private val mutableItems = MutableStateFlow(emptyList<DictionaryQuickShortListView.ListItem>())
    val items: StateFlow<List<DictionaryQuickShortListView.ListItem>> = mutableItems.asStateFlow()
    /**
     * Holds the latest load so reload can cancel it; a cancelled load then never assigns its older
     * results.
     */
    private var job: Job? = null

    fun selectWord(activity: Activity, word: String) {
        // Recording first means the next reload lists this word.
        DictionaryHistoryService.add2(word)

        ExternalSearch.open(activity, word)
    }

    private suspend fun loadHistoryItems() = withContext(Dispatchers.IO) {
        val items = mutableListOf<DictionaryQuickShortListView.ListItem>()

        for (section in DictionaryHistoryService.groupByFormat("yyyy-MM-dd")) {
            items.add(DictionaryQuickShortListView.ListItem.SectionItem(
                section.label
            ))

            for (entry in section.items) {
                // An entry whose split yields exactly one kanji takes the kanji lookup below.
                val chars = DictionaryUtil.splitGraphemes(entry.key)

                var item: DictionaryQuickShortListView.ListItem? = null

                // A single kanji is shown as a kanji entry, anything else as a word entry
                if (chars.size == 1 && KanjiChecker.isKanji(chars[0])) {
                    val kanji = application.realmService.findKanjiByChar(chars[0])
                    if (kanji != null) item = DictionaryQuickShortListView.ListItem.KanjiItem(kanji)
                    // Falls back to a plain search item when the store has no record for that
                    // kanji.
                    if (item == null) item = DictionaryQuickShortListView.ListItem.SearchItem(entry.key)
                } else {
                    val word = application.realmService.findWordByKeyword(
                        DictionaryUtil.trimIvs(entry.key)
                    )
                    if (word != null) {
                        word.keyword = entry.key
                        word.word = entry.key
                        item = DictionaryQuickShortListView.ListItem.WordItem(word)
                    }
                    if (item == null) item = DictionaryQuickShortListView.ListItem.SearchItem(entry.key)
                }

                // The entry timestamp in milliseconds serves as the id, so two entries with the
                // same time share one.
                item.stableId = entry.date.time
                items.add(item)
            }
        }

        items
    }

    fun reload() {
        job?.cancel()
        job = viewModelScope.launch {
            mutableItems.value = loadHistoryItems()
        }
    }
}
