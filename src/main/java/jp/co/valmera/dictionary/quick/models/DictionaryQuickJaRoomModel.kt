package jp.co.valmera.dictionary.quick.models

import jp.co.valmera.dictionary.quick.R

data class DictionaryQuickJaRoomModel(
    val word: String,
    val pronunciation: String,
    val definition: String,
    val order: Int,
) {
    fun toDictionaryQuickJaModel(): DictionaryQuickJaModel {
        return DictionaryQuickJaModel(
            word = word,
            pronunciation = pronunciation,
            definition = definition.takeIf { it.isBlank() } ?: (
                    "<s>" +
                            com.tiktok.appevents.a_2.m(R.string.appkit_definition) +
                            "</s>" +
                            definition)
        )
    }
}
