/*
 * Holds one row of the Room table kanji and converts it to DictionaryQuickKanjiModel. Most columns
 * are copied across unchanged. The four uncommon-reading columns are renamed to the UC parameters,
 * and the stored grade string is resolved to a DictionaryKanjiService.GradeEnum entry.
 */
package jp.co.valmera.dictionary.quick.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import jp.co.valmera.dictionary.service.DictionaryKanjiService

/**
 * The composite index covers unicode, ivs and order, in that column order.
 */
@Entity(tableName = "kanji", indices = [Index("unicode", "ivs", "order")])
data class DictionaryQuickKanjiRoomModel(
    @PrimaryKey val id: String,
    val unicode: Int,
    val ivs: String,
    val onPronunciation: String,
    val onJHSPronunciation: String,
    val onHSPronunciation: String,
    val onUncommonPronunciation: String,
    val kunPronunciation: String,
    val kunJHSPronunciation: String,
    val kunHSPronunciation: String,
    val kunUncommonPronunciation: String,
    val strokeCount: Int,
    val radicalId: String,
    val grade: String,
    val type: String,
    val normalKanjiId: String,
    val order: Int,
) {
    fun toDictionaryQuickKanjiModel(): DictionaryQuickKanjiModel {
        // Grade becomes the first GradeEnum entry whose rawValue equals the stored string. An
        // unknown value, such as "abc", falls back to Grade13 instead of failing.
        return DictionaryQuickKanjiModel(
            id = id,
            unicode = unicode,
            ivs = ivs,
            onPronunciation = onPronunciation,
            onJHSPronunciation = onJHSPronunciation,
            onHSPronunciation = onHSPronunciation,
            onUCPronunciation = onUncommonPronunciation,
            kunPronunciation = kunPronunciation,
            kunJHSPronunciation = kunJHSPronunciation,
            kunHSPronunciation = kunHSPronunciation,
            kunUCPronunciation = kunUncommonPronunciation,
            strokeCount = strokeCount,
            radicalId = radicalId,
            grade = DictionaryKanjiService.GradeEnum.entries.firstOrNull { it.rawValue == grade }
                ?: DictionaryKanjiService.GradeEnum.Grade13,
            type = type,
            normalKanjiId = normalKanjiId,
        )
    }
}
