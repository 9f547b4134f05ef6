package model

/**
 * What the info area shows: the prompt before any input, a kanji, a word, or "no data".
 */
sealed class DictionaryQuickInfoItem {
    object PromptItem : DictionaryQuickInfoItem()

    object EmptyItem : DictionaryQuickInfoItem()

    data class KanjiItem(val model: KanjiModel) : DictionaryQuickInfoItem()

    data class WordItem(val model: WordModel) : DictionaryQuickInfoItem()
}
