/*
 * Carries a zh_ja entry for display, with the license already resolved to an enum, and is
 * serializable through kotlinx.serialization.
 */
package jp.co.valmera.dictionary.quick.models

import jp.co.valmera.dictionary.layout.DictionaryLicense.License
import kotlinx.serialization.Serializable

@Serializable
data class DictionaryQuickZhJaModel(
    val word: String,
    val pronunciation: String,
    val definition: String,
    val language: Int,
    val license: License,
)
