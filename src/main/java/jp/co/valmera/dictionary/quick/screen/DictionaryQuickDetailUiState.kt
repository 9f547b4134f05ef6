/*
 * Holds the quick-dictionary item shown on the detail screen.
 */
package jp.co.valmera.dictionary.quick.screen

import jp.co.valmera.dictionary.quick.layout.QuickState

data class DictionaryQuickDetailUiState(
    val infoItem: QuickState
) {
    override fun toString(): String = "UiState(infoItem=$infoItem)"
}
