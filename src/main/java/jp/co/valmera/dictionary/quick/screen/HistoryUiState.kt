package jp.co.valmera.dictionary.quick.screen

import jp.co.valmera.dictionary.quick.layout.QuickSection

/**
 * The view model starts with an empty section list.
 */
data class HistoryUiState(
    val sections: List<QuickSection>,
) {
    // Debug text uses the short UiState name.
    override fun toString(): String = "UiState(sections=$sections)"
}
