package jp.co.valmera.dictionary.quick.screen

/**
 * The view model starts with an empty section list.
 */
data class HistoryUiState(
    val sections: List<SettingsSection>,
) {
    // Debug text uses the short UiState name.
    override fun toString(): String = "UiState(sections=$sections)"
}
