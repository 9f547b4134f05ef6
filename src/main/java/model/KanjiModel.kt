package model

import app.util.SharedCompatBase
import io.realm.RealmObject
import jp.co.valmera.appkit.AppkitApplication
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService.YomiType
import jp.mivivia.dictionary.service.DictionaryUtil

/**
 * A row of the Realm table "kanji". Readings are stored ";"-separated.
 */
open class KanjiModel(
    var id: String = "",
    var unicode: Int = 0,
    var ivs: String = "",
    var onPronunciation: String = "",
    var kunPronunciation: String = "",
    var strokeCount: Int = 0,
    var bushuId: String = "",
    var type: String = "",
    var normalKanjiId: String = "",
    var order: Int = 0,
) : RealmObject() {

    /**
     * The character with its variation selector; the detail screen looks a kanji up by it.
     */
    val character: String
        get() = DictionaryUtil.toVariationSequence(unicode, ivs)

    val kanjiId: String
        get() = character

    // The reading setting shows the on reading in hiragana or the kun reading in katakana, as the
    // View screens do.
    val onyomi: String
        get() = labelled(R.string.appkit_on_pronunciation, onPronunciation.split(";").filter { it.isNotEmpty() }.joinToString("、")
            .let { if (DictionaryQuickSettingsService.loadYomiType() == YomiType.HIRAGANA) SharedCompatBase.katakanaToHiragana(it) else it })

    val kunyomi: String
        get() = labelled(R.string.appkit_kun_pronunciation, kunPronunciation.split(";").filter { it.isNotEmpty() }.joinToString("、")
            .let { if (DictionaryQuickSettingsService.loadYomiType() == YomiType.KATAKANA) SharedCompatBase.hiraganaToKatakana(it) else it })

    fun summaryTitle(): String = onyomi

    fun summaryText(): String = kunyomi

    // The names of the View generation's entry. The kanji table holds no reading, meaning or
    // licence of the kanji as a word (the word table does), so those are empty.
    fun headword(): String = character
    fun reading(): String = ""
    fun meaning(): String = ""
    val license: Int
        get() = 0
    fun onReading(): String = onPronunciation.replace(";", "、")
    fun kunReading(): String = kunPronunciation.replace(";", "、")
    fun strokeCount(): String = strokeCount.toString()
    fun components(): String = store().findBushu(bushuId)?.kanji ?: ""

    /**
     * The normal kanji when this one is its old form (type 2), else "".
     */
    fun oldFormOf(): String = if (type == "2") store().findKanjiById(normalKanjiId)?.character ?: "" else ""

    private fun store() = (AppkitApplication.getInstance() as DictionaryQuickApplication).realmService

    override fun equals(other: Any?): Boolean = other is KanjiModel && id == other.id

    override fun hashCode(): Int = id.hashCode()

    companion object {
        /**
         * "<s>label</s>value", or "" for a blank value.
         */
        fun labelled(labelId: Int, value: String): String =
            if (value.isBlank()) "" else "<s>${AppkitApplication.getInstance().getString(labelId)}</s>$value"
    }
}
