package jp.co.valmera.dictionary.quick.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import jp.co.valmera.dictionary.screen.ScreenViewModel2

class QuickHistoryViewModel : ScreenViewModel2() {
    /**
     * Starts empty. The screen reads value while composing, so assigning a new state redraws it.
     */
    val uiState: MutableState<HistoryUiState> = mutableStateOf(HistoryUiState(emptyList()))

    init {
        isReady = true
    }
}
