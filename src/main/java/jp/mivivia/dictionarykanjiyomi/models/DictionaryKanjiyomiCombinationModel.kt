/*
 * Mutable data holder for two string lists and a flag, defaulting to empty and false.
 */
package jp.mivivia.dictionarykanjiyomi.models

data class DictionaryKanjiyomiCombinationModel(
    var imis: List<String> = listOf(),
    var yomis: List<String> = listOf(),
    var lisence_flg: Boolean = false
) {
}
