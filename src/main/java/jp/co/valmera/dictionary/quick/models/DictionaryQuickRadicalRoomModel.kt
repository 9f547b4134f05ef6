package jp.co.valmera.dictionary.quick.models

/**
 * Holds radical text only; unlike the other row models it has no conversion method.
 */
data class DictionaryQuickRadicalRoomModel(
    val id: String,
    val kanji: String,
    val pronunciation: String,
)
