/*
 * Has the same fields as DictionaryModel, and its toString output also starts with "Model".
 */
package jp.co.valmera.dictionary.service

import java.util.Date

internal data class DictionaryRecord(val key: String,
                                     val date: Date?,
                                     val type: String) {

    override fun toString(): String = "Model(key=$key, date=$date, type=$type)"
}
