package model

import io.realm.RealmObject
import jp.co.valmera.appkit.AppkitApplication
import jp.mivivia.dictionary.quick.R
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

    val onyomi: String
        get() = labelled(R.string.appkit_on_pronunciation, onPronunciation.split(";").filter { it.isNotEmpty() }.joinToString("、"))

    val kunyomi: String
        get() = labelled(R.string.appkit_kun_pronunciation, kunPronunciation.split(";").filter { it.isNotEmpty() }.joinToString("、"))

    fun summaryTitle(): String = onyomi

    fun summaryText(): String = kunyomi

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
