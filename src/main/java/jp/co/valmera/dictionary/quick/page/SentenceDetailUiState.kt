/*
 * Holds the sections for the sentence page; toString prints them under UiState.
 */
package jp.co.valmera.dictionary.quick.page

import jp.co.valmera.dictionary.quick.layout.QuickSection

data class SentenceDetailUiState(var sections: List<QuickSection>) {
    override fun toString(): String = "UiState(sections=$sections)"
}
