package unicode

object SurrogateUtil {
    /**
     * A high surrogate other than the one that starts a variation selector (U+E0100..U+E01EF).
     */
    fun startsSurrogatePair(c: Char): Boolean = c.isHighSurrogate() && c != '\uDB40'

    /**
     * The high surrogate of the ideographic variation selectors U+E0100..U+E01EF.
     */
    fun startsVariationSelector(c: Char): Boolean = c == '\uDB40'
}
