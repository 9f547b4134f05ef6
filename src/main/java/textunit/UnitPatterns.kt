package textunit

/**
 * The ways one character is written in UTF-16: a surrogate pair, a character with a variation
 * selector of the supplementary plane (U+E0100..U+E01EF), or both.
 */
object UnitPatterns {
    private fun isPair(text: String, index: Int) =
        Character.isHighSurrogate(text[index]) && Character.isLowSurrogate(text[index + 1])

    private fun isSelector(text: String, index: Int) =
        text[index] == '\uDB40' && text[index + 1] in '\uDD00'..'\uDDEF'

    /** A surrogate pair followed by a variation selector. */
    fun isQuadrupleUnit(text: String) = text.length >= 4 && isPair(text, 0) && isSelector(text, 2)

    /** A character followed by a variation selector. */
    fun isTripleUnit(text: String) = text.length >= 3 && isSelector(text, 1)

    /** A surrogate pair. */
    fun isDoubleUnit(text: String) = text.length >= 2 && isPair(text, 0)
}
