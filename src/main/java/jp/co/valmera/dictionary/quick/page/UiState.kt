package jp.co.valmera.dictionary.quick.page

/**
 * 画面を構成する値たち
 * */
data class UiState(
    val isSelected: Boolean,
    val isTranslator: Boolean,
    val isTaking: Boolean,
    val isCamera: Boolean,
    val indicatorMessage: String,
    val downloadMessage: String,
    val items: List<Any>
)
