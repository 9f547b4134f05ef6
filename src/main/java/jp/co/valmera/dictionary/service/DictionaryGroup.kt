/*
 * Pairs a format string with a mutable list of models, and toString prints both.
 */
package jp.co.valmera.dictionary.service

internal data class DictionaryGroup(val format: String,
                                    val models: MutableList<DictionaryModel>) {

    override fun toString(): String = "Group(format=$format, models=$models)"
}
