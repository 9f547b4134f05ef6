/*
 * Holds an entry's key, an optional date and a type string, and toString prints all three.
 */
package jp.co.valmera.dictionary.service

import java.util.Date

internal data class DictionaryModel(val key: String,
                                    val date: Date?,
                                    val type: String) {

    override fun toString(): String = "Model(key=$key, date=$date, type=$type)"
}
