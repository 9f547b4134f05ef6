package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

/**
 * Searches the web dictionary for the text and records it in the history.
 */
internal fun searchTextAction(
    pageModel: DictionaryQuickTopPageModel.Handwriting
): () -> Unit = {
    pageModel.openWebDictionary()
}
