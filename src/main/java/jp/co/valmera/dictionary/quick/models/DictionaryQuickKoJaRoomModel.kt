/*
 * Holds one row of the Room table ko_ja and converts it to DictionaryQuickKoJaModel. The stored
 * license code string becomes a DictionaryLicense.License value.
 */
package jp.co.valmera.dictionary.quick.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import jp.co.valmera.dictionary.layout.DictionaryLicense

@Entity(tableName = "ko_ja", indices = [Index("order")])
data class DictionaryQuickKoJaRoomModel(
    @PrimaryKey val word: String,
    val pronunciation: String,
    val definition: String,
    val license: String,
    val order: Int,
) {
    fun toDictionaryQuickKoJaModel(): DictionaryQuickKoJaModel {
        // Only "0" and "2" give a named license; any other code, such as "1", yields Unneeded.
        val licenseModel = when (license) {
            "0" -> DictionaryLicense.License.ValmeRa
            "2" -> DictionaryLicense.License.NationalKorean
            else -> DictionaryLicense.License.Unneeded
        }
        return DictionaryQuickKoJaModel(
            word = word,
            pronunciation = pronunciation,
            definition = definition,
            license = licenseModel
        )
    }
}
