package kanji

object KanjiChecker {
    /**
     * Whether the text starts with a Han character (kanji, including the extension blocks and
     * the iteration mark 々).
     */
    fun isKanji(text: String): Boolean =
        text.isNotEmpty() && Character.UnicodeScript.of(text.codePointAt(0)) == Character.UnicodeScript.HAN
}
