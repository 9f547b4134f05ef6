package model

import io.realm.RealmObject
import jp.co.valmera.dictionary.service.DictionaryUtil

/**
 * A row of the main version's older Realm table of kanji (the columns of db/<suffix>_kanji_*.csv).
 */
open class KanjiEntity(
    var id: String = "",
    var unicode: Int = 0,
    var ivs: String = "",
    var onPronunciation: String = "",
    var onJHSPronunciation: String = "",
    var onHSPronunciation: String = "",
    var onHyogaiPronunciation: String = "",
    var kunPronunciation: String = "",
    var kunJHSPronunciation: String = "",
    var kunHSPronunciation: String = "",
    var kunHyogaiPronunciation: String = "",
    var strokeCount: Int = 0,
    var bushuId: String = "",
    var grade: String = "",
    var type: String = "",
    var normalKanjiId: String = "",
    var order: Int = 0,
) : RealmObject() {
    fun toKanjiResult() = KanjiResult(DictionaryUtil.codePointToString(unicode, ivs), this)
}

/**
 * A kanji found in the store: the character (with its variation selector) and its row.
 */
class KanjiResult(val kanji: String, val entity: KanjiEntity)
