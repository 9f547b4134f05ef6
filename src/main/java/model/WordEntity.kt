package model

import io.realm.RealmObject

/**
 * A row of the main version's older Realm table of words.
 */
open class WordEntity(
    var word: String = "",
    var pronunciation: String = "",
    var definition: String = "",
    var language: Int = 0,
    var license: String = "0",
    var order: Int = 0,
) : RealmObject() {
    fun toDictionaryWord() = DictionaryWord(word, pronunciation, definition, language, license)
}

class DictionaryWord(val word: String, val pronunciation: String, val definition: String, val language: Int, val license: String)
