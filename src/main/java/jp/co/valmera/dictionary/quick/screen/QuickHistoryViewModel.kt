package jp.co.valmera.dictionary.quick.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.R
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickList
import jp.co.valmera.dictionary.quick.layout.QuickItem
import jp.co.valmera.dictionary.quick.layout.QuickSection
import jp.co.valmera.dictionary.quick.layout.SearchItem
import jp.co.valmera.dictionary.screen.DictionaryScreenBase
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import kotlinx.coroutines.launch

class QuickHistoryViewModel : DictionaryScreenBase() {
    /**
     * Starts empty. The screen reads value while composing, so assigning a new state redraws it.
     */
    val uiState: MutableState<HistoryUiState> = mutableStateOf(HistoryUiState(emptyList()))

    override val titleResId: Int = R.string.appkit_history

    /** The secondary banner is raised when the screen first shows, not again. */
    var showBanner = true

    /** The question asked before the whole history is deleted. */
    val deleteButtonRes = R.string.appkit_delete_history_ask

    init {
        isReady = true
    }

    override fun clickValue(value: DictionaryQuickInputPrimaryValue, item: QuickItem?) {
        when (value) {
            DictionaryQuickInputPrimaryValue.LOAD_HISTORY -> loadHistory()
            DictionaryQuickInputPrimaryValue.BACK -> onBack()
            DictionaryQuickInputPrimaryValue.DELETE_HISTORY -> {
                // A row holds the time of its entry, which identifies it in the store.
                item?.let { DictionaryHistoryService.removeByTime(it.timestamp) }
                loadHistory()
            }
        }
    }

    override fun clickSecondaryValue(value: DictionaryQuickInputSecondaryValue, item: QuickItem) {
        DictionaryQuickNavigation.onNavigationEvent(item)
    }

    fun deleteAll() {
        DictionaryHistoryService.clear()
        loadHistory()
    }

    /**
     * One section a day, newest first; a word no longer in the dictionary becomes a web search row.
     */
    private fun loadHistory() {
        viewModelScope.launch {
            val sections = DictionaryHistoryService.groupByFormat("yyyy-MM-dd").map { day ->
                QuickSection(day.label, day.items.map { entry ->
                    (DictionaryQuickList.getItemByWordCoroutine(entry.key) ?: SearchItem(entry.key))
                        .also { it.timestamp = entry.date.time }
                })
            }
            uiState.value = HistoryUiState(sections)
        }
    }
}
