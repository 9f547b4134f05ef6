/*
 * Mutable value holder of five strings and lisence_flg, defaulting to empty strings and false.
 */
package jp.mivivia.dictionarykanjiyomi.models

data class DictionaryKanjiyomiSingleModel(
    var onyomi: String = "",
    var kunyomi: String = "",
    var bushu: String = "",
    var kakusu: String = "",
    var kyuji: String = "",
    var lisence_flg: Boolean = false
)
