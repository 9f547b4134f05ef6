/*
 * Holds one row of the Room table zh_ja and converts it to the serializable
 * DictionaryQuickZhJaModel. Word, pronunciation, definition and language pass through unchanged;
 * only the license code is interpreted.
 */
package jp.co.valmera.dictionary.quick.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import jp.co.valmera.dictionary.layout.DictionaryLicense

@Entity(tableName = "zh_ja", indices = [Index("order")])
data class DictionaryQuickZhJaRoomModel(
    @PrimaryKey val word: String,
    val pronunciation: String,
    val definition: String,
    val license: String,
    val language: Int,
    val order: Int,
) {
    fun toDictionaryQuickZhJaModel(): DictionaryQuickZhJaModel {
        // Unlike ko_ja, code "2" has no mapping here and falls to Unneeded. Only "1" yields
        // Wiktionary, and the result for "0" also depends on the definition.
        val licenseModel = when (license) {
            "0" -> {
                // An empty definition needs no attribution. isEmpty is used, so a whitespace-only
                // definition still counts as ValmeRa.
                if (definition.isEmpty()) DictionaryLicense.License.Unneeded
                else DictionaryLicense.License.ValmeRa
            }

            "1" -> DictionaryLicense.License.Wiktionary
            else -> DictionaryLicense.License.Unneeded
        }
        return DictionaryQuickZhJaModel(
            word = word,
            pronunciation = pronunciation,
            definition = definition,
            language = language,
            license = licenseModel
        )
    }
}
