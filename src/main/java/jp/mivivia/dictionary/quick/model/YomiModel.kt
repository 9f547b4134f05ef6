package jp.mivivia.dictionary.quick.model

/**
 * A word as the main screen shows it: its readings and meanings. The note is the word of the
 * licence line, shown when hasNote.
 */
class YomiModel(
    val readings: List<String>,
    val meanings: List<String>,
    val note: String = "",
) {
    val hasNote: Boolean
        get() = note.isNotEmpty()
}
