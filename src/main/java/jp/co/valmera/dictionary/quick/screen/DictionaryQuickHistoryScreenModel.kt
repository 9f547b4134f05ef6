/*
 * Fetches dictionary history grouped into dated sections on a background coroutine, turns each
 * entry into a list item, and publishes the sections to Compose state on the main thread. onSelect
 * fills the state, and the screen reads it back through getUiState. selectItem hands the item's
 * position to the base class's selectEntry, and openItem passes the item to the navigation
 * controller. Clearing the model also navigates up.
 */
package jp.co.valmera.dictionary.quick.screen

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import jp.co.valmera.dictionary.quick.DictionaryQuickNavController
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickList
import jp.co.valmera.dictionary.quick.services.AdProvider
import jp.co.valmera.dictionary.screen.DictionaryScreenModel
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DictionaryQuickHistoryScreenModel : DictionaryScreenModel() {
    data class UiState(
        val sections: List<DictionaryQuickList.ListSection> = emptyList()
    )

    /**
     * Reads the Compose state's current value, so a composable calling it recomposes when
     * setUiState replaces the state.
     */
    fun getUiState() = uiState.value
    private val uiState = mutableStateOf(UiState())

    private fun setUiState(state: UiState) {
        uiState.value = state
    }

    override fun onCleared() {
        super.onCleared()

        // Every clear of this model pops one navigation level through goBack.
        goBack()
    }

    override fun onSelect()
    {
        launchDefault {
            val sections = DictionaryHistoryService.getHistoryByDate("yyyy-MM-dd")

            val sectionList = sections.map { section ->
                val items = section.entries.map { entry ->
                    AdProvider.createItem(entry.uuid).also {
                        // position holds the entry's date timestamp rather than a list index, and
                        // selectItem later passes this value to selectEntry.
                        it.position = entry.date.time
                    }
                }

                DictionaryQuickList.ListSection(section.title, items)
            }

            // Writes the state on Main only after the background mapping finishes.
            withContext(Dispatchers.Main) {
                setUiState(getUiState().copy(sections = sectionList))
            }
        }
    }

    fun goBack() {
        DictionaryQuickNavController.navigateUp()
    }

    fun selectItem(item: DictionaryQuickList.ListItem) {
        super.selectEntry(item.position)
    }

    fun openItem(context: Context, item: DictionaryQuickList.ListItem) {
        DictionaryQuickNavController.onItemClick(context, item)
    }
}
