/*
 * Serializable wrapper holding a single radical string, with no further logic.
 */
package jp.co.valmera.dictionary.quick.models

import kotlinx.serialization.Serializable

@Serializable
data class DictionaryQuickRadicalModel(
    val radical: String
)
