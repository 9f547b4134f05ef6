package jp.co.valmera.dictionary.quick.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.layout.EmptyState
import jp.co.valmera.dictionary.quick.layout.JaQuickItem
import jp.co.valmera.dictionary.quick.layout.KanjiQuickItem
import jp.co.valmera.dictionary.quick.layout.KoJaQuickItem
import jp.co.valmera.dictionary.quick.layout.ZhJaQuickItem
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer.quick_service
import jp.co.valmera.dictionary.screen.ScreenViewModel
import kotlinx.coroutines.launch

class DictionaryQuickDetailScreenModel(
    private val route: DictionaryQuickNavigation.Route.Detail,
) : ScreenViewModel() {
    /**
     * Starts as EMPTY so the screen can draw before the lookup completes; reads from composition
     * recompose when it is replaced.
     */
    private val uiState: MutableState<DictionaryQuickDetailUiState> =
        mutableStateOf(DictionaryQuickDetailUiState(EmptyState.EMPTY))

    init {
        // Loads the entry from the route's dictionary; the current state stays when nothing is found.
        viewModelScope.launch {
            // No else branch: adding a DictionaryType value stops this when from compiling until
            // it is handled.
            uiState.value = when (route.dict) {
                DictionaryType.JA -> initByJa()
                DictionaryType.KANJI -> initByKanji()
                DictionaryType.KO_JA -> initByKoJa()
                DictionaryType.ZH_JA -> initByZhJa()
            } ?: uiState.value
        }
    }

    /**
     * route.id goes to a by-word lookup for JA, KO_JA and ZH_JA, but to a by-id lookup for KANJI.
     */
    private suspend fun initByJa(): DictionaryQuickDetailUiState? {
        val model = quick_service.getJaByWord(route.id) ?: return null
        return DictionaryQuickDetailUiState(
            infoItem = JaQuickItem(model)
        )
    }

    private suspend fun initByKanji(): DictionaryQuickDetailUiState? {
        val model = quick_service.getKanjiById(route.id) ?: return null
        return DictionaryQuickDetailUiState(
            infoItem = KanjiQuickItem(model)
        )
    }

    private suspend fun initByKoJa(): DictionaryQuickDetailUiState? {
        val model = quick_service.getKoJaByWord(route.id) ?: return null
        return DictionaryQuickDetailUiState(
            infoItem = KoJaQuickItem(model)
        )
    }

    private suspend fun initByZhJa(): DictionaryQuickDetailUiState? {
        val model = quick_service.getZhJaByWord(route.id) ?: return null
        return DictionaryQuickDetailUiState(
            infoItem = ZhJaQuickItem(model)
        )
    }

    /**
     * Reads the MutableState value, so a composable calling this recomposes on each change.
     */
    fun getUiState(): DictionaryQuickDetailUiState = uiState.value
}
