/*
 * Defines the Room table radical, with one row per id holding its kanji and pronunciation.
 */
package jp.co.valmera.dictionary.quick.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "radical")
data class DictionaryQuickRadicalRoomModel(
    @PrimaryKey val id: String,
    val kanji: String,
    val pronunciation: String,
)
