package jp.co.valmera.dictionary.quick.screen

/**
 * What a tap on a screen's own controls asks its view model to do.
 */
enum class DictionaryQuickInputPrimaryValue {
    LOAD_HISTORY,
    BACK,
    DELETE_HISTORY,
}

/**
 * What a tap on one of a screen's entries asks its view model to do.
 */
enum class DictionaryQuickInputSecondaryValue {
    ENTRY_ITEM,
}
