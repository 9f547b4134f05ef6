/*
 * Loads the detail content for the route's type; only when the chosen initializer returns non-null
 * is it stored and its text recorded in history.
 */
package jp.co.valmera.dictionary.quick.screen

import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.service.DictionaryService

internal suspend fun DictionaryQuickDetailScreenModel.loadDetailState() {
    val info = when(route.type) {
        DictionaryQuickNavigation.ContentType.Kanji -> initByKanji()
        DictionaryQuickNavigation.ContentType.Ja -> initByJa()
        DictionaryQuickNavigation.ContentType.KoJa -> initByKoJa()
        DictionaryQuickNavigation.ContentType.ZhJa -> initByZhJa()
    }
    info?.let {
        setUiState(it)
        // The text is read from the state just stored.
        DictionaryService.registerHistory(getUiState().infoItem.text)
    }
}
