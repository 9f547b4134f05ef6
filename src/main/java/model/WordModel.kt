package model

import io.realm.RealmObject
import jp.mivivia.dictionary.quick.R

/**
 * A row of the Realm table "word". The keyword is the word without variation selectors; the
 * detail screen looks a word up by it.
 */
open class WordModel(
    var word: String = "",
    var pronunciation: String = "",
    var definition: String = "",
    var keyword: String = "",
    var license: Int = 0,
    var order: Int = 0,
) : RealmObject() {

    val id: String
        get() = keyword

    val wordId: String
        get() = keyword

    val displayText: String
        get() = word

    val expression: String
        get() = yomiSummaryTitle()

    val kana: String
        get() = pronunciation

    val translation: String
        get() = yomiSummaryText()

    fun summaryText(): String = "$pronunciation $definition".trim()

    fun yomiSummaryTitle(): String = KanjiModel.labelled(R.string.appkit_pronunciation, pronunciation)

    fun yomiSummaryText(): String = KanjiModel.labelled(R.string.appkit_definition, definition)

    fun textToSpeak(): String = pronunciation.ifEmpty { word }

    // The names of the View generation's entry. The word table has no column for another form
    // of the word or its kind (traditional, simplified), so those are empty.
    fun headword(): String = word
    fun mainText(): String = pronunciation
    fun subText(): String = definition
    fun extraText(): String = ""
    fun extraType(): Int = 0

    override fun equals(other: Any?): Boolean = other is WordModel && word == other.word && keyword == other.keyword

    override fun hashCode(): Int = keyword.hashCode()
}
