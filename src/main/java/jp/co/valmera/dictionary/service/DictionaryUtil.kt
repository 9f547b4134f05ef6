/*
 * Splits text into units of one kanji plus an optional variation selector, converts between code
 * points, UTF-16 surrogate pairs and KanjiInfo, and edits Compose text field values one unit at a
 * time. splitIntoUnits feeds parseKanji, trimIvs and removeUnitAt. deletePrevious and insertText
 * each build a new value with a collapsed cursor.
 */
package jp.co.valmera.dictionary.service

import android.text.Editable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import jp.co.valmera.appkit.services.TextEditHelper
import textunit.UnitPatterns

object DictionaryUtil {

    /**
     * ivs holds the selector's code point as lowercase hex without a prefix, or is empty when the
     * unit has no selector.
     */
    data class KanjiInfo(val unicode: Int, val ivs: String)

    // Length of the leading unit: a kanji with or without surrogates and IVS takes 1 to 4 chars
    private fun splitFirstUnit(text: String): Pair<String, String> {
        val textHead = text.take(4)
        /**
         * The checks run longest first on a head of at most four chars, and no match takes one
         * char. The result pairs the unit with the remaining text.
         */
        val takeCount = when {
            UnitPatterns.isQuadrupleUnit(textHead) -> 4
            UnitPatterns.isTripleUnit(textHead) -> 3
            UnitPatterns.isDoubleUnit(textHead) -> 2
            else -> 1
        }.let { text.take(it) to text.takeLast(text.length - it) }
        return takeCount
    }

    fun splitIntoUnits(value: String): List<String> {
        val units = mutableListOf<String>()
        var remainder = value

        // Each pass consumes at least one char, so the loop always ends.
        while (remainder.isNotEmpty()) {
            val (unit, rest) = splitFirstUnit(remainder)
            units += unit
            remainder = rest
        }

        return units
    }

    fun toSurrogatePair(codePoint: Int): Pair<Int, Int> {
        // For example, 0x20B9F gives temp 0x10B9F, so high is 0xD800 + 0x42 = 0xD842 and low is
        // 0xDC00 + 0x39F = 0xDF9F.
        val temp = codePoint - 0x10000
        val highSurrogate = temp / 0x400 + 0xD800
        val lowSurrogate = temp % 0x400 + 0xDC00
        return highSurrogate to lowSurrogate
    }

    private fun toCodePoint(highSurrogate: Int, lowSurrogate: Int): Int {
        return (highSurrogate - 0xD800) * 0x400 + (lowSurrogate - 0xDC00) + 0x10000
    }

    private fun surrogatePairToHex(highSurrogate: Int, lowSurrogate: Int): String {
        return toCodePoint(highSurrogate, lowSurrogate).toString(16)
    }

    fun parseKanji(kanji: String): KanjiInfo {
        var unicode = 0
        var ivs = ""
        // One char is a BMP kanji, two are a surrogate pair, three are a BMP kanji plus a selector
        // pair, and four are a pair plus a selector pair. Any other length gives code point 0.
        when (kanji.length) {
            1 -> unicode = kanji[0].code
            2 -> unicode = toCodePoint(kanji[0].code, kanji[1].code)
            3 -> {
                unicode = kanji[0].code
                ivs = surrogatePairToHex(kanji[1].code, kanji[2].code)
            }

            4 -> {
                unicode = toCodePoint(kanji[0].code, kanji[1].code)
                ivs = surrogatePairToHex(kanji[2].code, kanji[3].code)
            }
        }
        return KanjiInfo(unicode, ivs)
    }

    fun trimIvs(value: String): String {
        val trimmedUnits = splitIntoUnits(value)
            .map { parseKanji(it) }
            .joinToString("") { codePointToString(it.unicode, "") }
        return trimmedUnits
    }

    fun codePointToString(unicode: Int, ivs: String): String {
        // The selector is always written as a surrogate pair, so it must be a hex code point above
        // 0xFFFF.
        return if (0xFFFF < unicode) {
            val (h, l) = toSurrogatePair(unicode)
            if (ivs.isEmpty()) "" + h.toChar() + l.toChar()
            else {
                val (ivsh, ivsl) = toSurrogatePair(ivs.toInt(16))
                "" + h.toChar() + l.toChar() + ivsh.toChar() + ivsl.toChar()
            }
        } else {
            if (ivs.isEmpty()) "" + unicode.toChar()
            else {
                val (ivsh, ivsl) = toSurrogatePair(ivs.toInt(16))
                "" + unicode.toChar() + ivsh.toChar() + ivsl.toChar()
            }
        }
    }

    private fun removeUnitAt(text: String, endIndex: Int): Pair<String, Int> {
        val units = splitIntoUnits(text).toMutableList()

        if (units.isEmpty() || endIndex <= 0) {
            return "" to 0
        }

        var currentLength = 0

        // A unit is removed only when the cursor sits exactly at its end, and the cursor then
        // moves to where that unit began. A cursor that matches no unit end yields empty text.
        for ((index, unit) in units.withIndex()) {
            currentLength += unit.length

            if (endIndex == currentLength) {
                val nextCursorPosition = endIndex - unit.length
                units.removeAt(index)
                val updatedText = units.joinToString("")

                return updatedText to nextCursorPosition
            }
        }

        return "" to 0
    }

    fun deletePrevious(textFieldValue: TextFieldValue): TextFieldValue? {
        // Only the selection end is used. Null means nothing comes before the cursor.
        val end = textFieldValue.selection.end
        return if (end > 0) {
            val (newText, newCursor) = removeUnitAt(textFieldValue.text, end)
            TextFieldValue(
                text = newText,
                selection = TextRange(newCursor)
            )
        } else null
    }

    fun insertText(value: String, textFieldValue: TextFieldValue): TextFieldValue {
        val editable = Editable.Factory.getInstance().newEditable(textFieldValue.text)
        val (newText, newStart) = TextEditHelper
            .insertAt(editable, textFieldValue.selection.end, value)
        return TextFieldValue(
            text = newText,
            selection = TextRange(newStart)
        )
    }
}
