/*
 * Holds the zero-based current page and the page models the sentence detail pager shows; the whole
 * state is replaced on each page change.
 */
package jp.co.valmera.dictionary.quick.screen

import jp.co.valmera.dictionary.quick.page.DictionaryQuickSentenceDetailPageModel

data class SentenceDetailUiState(
    val currentPage: Int,
    val pageModels: List<DictionaryQuickSentenceDetailPageModel>,
) {
    // Debug text uses the short UiState name.
    override fun toString(): String = "UiState(currentPage=$currentPage, pageModels=$pageModels)"
}
