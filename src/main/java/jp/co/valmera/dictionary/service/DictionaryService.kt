package jp.co.valmera.dictionary.service

/**
 * What the dictionary screens record while the user looks words up.
 */
object DictionaryService {
    /**
     * A word shown in the detail screen goes to the history.
     */
    fun registerHistory(text: String) {
        DictionaryHistoryService.addUnique(text)
    }

    /**
     * A word searched on the web goes to the history too.
     */
    fun onWebSearch(word: String) {
        DictionaryHistoryService.addUnique(word)
    }
}
