package jp.co.valmera.dictionary.quick.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import jp.co.valmera.dictionary.layout.Item
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.page.DictionaryQuickSentenceDetailPageModel
import jp.co.valmera.dictionary.screen.DictionaryScreenBase

class SentenceDetailViewModel(
    val route: DictionaryQuickNavigation.Route.SentenceDetail,
) : DictionaryScreenBase() {
    companion object {
        /**
         * Shared by all instances and read only in init. Set it before constructing; an empty list
         * yields no pages.
         */
        var entries: List<Item> = listOf()
    }

    fun routeName(): String = "sentence_detail"

    val uiState: MutableState<SentenceDetailUiState> = mutableStateOf(
        SentenceDetailUiState(
            currentPage = 0,
            pageModels = emptyList(),
        )
    )

    fun currentState(): SentenceDetailUiState = uiState.value

    init {
        val state = currentState()
        val pageModels = entries.map { DictionaryQuickSentenceDetailPageModel(it) }
        uiState.value = state.copy(
            currentPage = route.currentPage,
            pageModels = pageModels,
        )
        // The copy above loads nothing; this call loads the starting page.
        goToPage(route.currentPage)
    }

    fun goToPage(page: Int) {
        val pageModels = currentState().pageModels
        uiState.value = SentenceDetailUiState(
            currentPage = page,
            pageModels = pageModels,
        )
        // An out-of-range page is still stored as current, but nothing is loaded.
        if (pageModels.indices.contains(page)) {
            pageModels[page].load()
        }
    }
}
