/*
 * Maps a row of the Room table ja to DictionaryQuickJaModel. Every non-blank definition gets a
 * localized label, wrapped in <s> tags, put in front of it.
 */
package jp.co.valmera.dictionary.quick.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.BaseApplication
import jp.co.valmera.dictionary.quick.R

@Entity(tableName = "ja", indices = [Index("order")])
data class DictionaryQuickJaRoomModel(
    @PrimaryKey val word: String,
    val pronunciation: String,
    val definition: String,
    val order: Int,
) {
    fun toDictionaryQuickJaModel(): DictionaryQuickJaModel {
        // A blank definition passes through unchanged. Otherwise "x" becomes "<s>" + the
        // appkit_definition string + "</s>x", which reads BaseApplication.context each time this
        // runs.
        return DictionaryQuickJaModel(
            word = word,
            pronunciation = pronunciation,
            definition = definition.takeIf { it.isBlank() } ?: (
                    "<s>" +
                            BaseApplication.context.getString(R.string.appkit_definition) +
                            "</s>" +
                            definition)
        )
    }
}
