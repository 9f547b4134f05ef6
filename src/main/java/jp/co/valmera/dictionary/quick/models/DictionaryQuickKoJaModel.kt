/*
 * Serializable dictionary entry holding a word, its pronunciation, definition and License, with no
 * derived display properties.
 */
package jp.co.valmera.dictionary.quick.models

import jp.co.valmera.dictionary.layout.DictionaryLicense.License
import kotlinx.serialization.Serializable

@Serializable
data class DictionaryQuickKoJaModel(
    val word: String,
    val pronunciation: String,
    val definition: String,
    val license: License
)
