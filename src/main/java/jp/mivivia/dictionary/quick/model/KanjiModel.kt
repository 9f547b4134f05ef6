package jp.mivivia.dictionary.quick.model

/**
 * A kanji as the main screen shows it. A non-blank message stands in place of the readings; the
 * note is the word of the licence line, shown when hasNote.
 */
class KanjiModel(
    val message: String,
    val onyomi: String,
    val kunyomi: String,
    val strokeCount: String,
    val radical: String,
    val note: String = "",
) {
    val hasNote: Boolean
        get() = note.isNotEmpty()
}
