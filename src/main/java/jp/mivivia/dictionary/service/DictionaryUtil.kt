package jp.mivivia.dictionary.service

import unicode.SurrogateUtil

object DictionaryUtil {
    /**
     * Splits a supplementary code point into a surrogate pair.
     */
    private fun toSurrogatePair(code: Int): Pair<Int, Int> {
        // Valid for 0x10000..0x10FFFF. For example, 0x20B9F gives base 0x10B9F, high 0xD842 and
        // low 0xDF9F.
        val base = code - 0x10000
        val high = 0xD800 + (base / 0x400)
        val low = 0xDC00 + (base % 0x400)
        return Pair(high, low)
    }

    /**
     * Function to restore a Unicode code point from a surrogate pair.
     */
    private fun toCodePoint(high: Int, low: Int): Int {
        // This is the inverse of toSurrogatePair, so 0xD842 and 0xDF9F give 0x20B9F.
        return 0x10000 + (high - 0xD800) * 0x400 + (low - 0xDC00)
    }

    /**
     * Returns the code point of a surrogate pair as a hexadecimal string.
     */
    private fun codePointHex(high: Int, low: Int): String {
        val codePoint = toCodePoint(high, low)
        // The hex is lowercase with no prefix, e.g. "e0100", which is the form toVariationSequence
        // parses back.
        return codePoint.toString(16)
    }

    /**
     * Deletes the character ending at the given position and returns the new text and position.
     */
    fun deleteGrapheme(value: String, selectionEnd: Int): Pair<String, Int> {
        val list = splitGraphemes(value).toMutableList()
        var newValue = ""
        var newEnd = 0

        // An empty value or a selectionEnd of 0 returns ("", 0). Otherwise the whole grapheme
        // ending at selectionEnd is removed, so "a" + pair + "b" with end 3 gives ("ab", 1).
        if (list.isNotEmpty() && 0 < selectionEnd){
            var pos = 0
            for ((i, c) in list.withIndex()){
                pos += c.length

                if (selectionEnd == pos) {
                    // end 前が次の文字が 2文字以上にまたがっている場合
                    newEnd = selectionEnd - c.length
                    // コレクションから削除して結合
                    list.removeAt(i)
                    newValue = list.joinToString("")
                    break
                }
            }

        }
        return Pair(newValue, newEnd)
    }

    /**
     * Converts to variation sequence.
     */
    fun toVariationSequence(unicode: Int, ivs: String): String {
        // 結果
        var value = ""

        // 基本文字
        if (0xFFFF < unicode) {
            // サロゲートペア
            val base = DictionaryUtil.toSurrogatePair(unicode)

            if (ivs.isEmpty()) {
                value = "" +
                    base.first.toChar() +
                    base.second.toChar()
            } else {
                // ivs must be plain hex, otherwise valueOf throws NumberFormatException.
                val hex = Integer.valueOf(ivs, 16)

                // 異体字セレクタ
                val variant = DictionaryUtil.toSurrogatePair(hex)
                value = "" +
                    base.first.toChar() +
                    base.second.toChar() +
                    variant.first.toChar() +
                    variant.second.toChar()
            }
        } else {
            if (ivs.isEmpty()) {
                // toChar keeps only the low 16 bits, so this branch relies on unicode being at
                // most 0xFFFF.
                value = unicode.toChar().toString()
            } else {
                val hex = Integer.valueOf(ivs, 16)

                // 異体字セレクタ
                val variant = DictionaryUtil.toSurrogatePair(hex)

                value = "" +
                    unicode.toChar() +
                    variant.first.toChar() +
                    variant.second.toChar()
            }
        }
        return value
    }

    /**
     * Function that splits a string by grapheme cluster.
     */
    fun splitGraphemes(value: String): List<String> {
        val list = mutableListOf<String>()

        var i = 0
        while (i < value.length) {
            when {
                // The two halves of a pair stay together, and a lone high surrogate at the end is
                // dropped.
                SurrogateUtil.startsSurrogatePair(value[i]) -> {
                    if (i + 1 < value.length) {
                        list += "" + value[i] + value[i+1]
                        i += 2
                    } else {
                        i += 1
                    }
                }

                SurrogateUtil.startsVariationSelector(value[i]) -> {
                    if (i + 1 < value.length) {
                        // A selector is appended to the previous grapheme, so a kanji and its
                        // selector form one element.
                        list[list.lastIndex] = list.last() + value[i] + value[i+1]
                        i += 2
                    } else {
                        i += 1
                    }
                }

                else -> {
                    list += value[i].toString()
                    i ++
                }
            }
        }

        return list
    }

    /**
     * Splits a kanji into its code point and its variation selector as a hexadecimal string.
     */
    fun parseKanji(kanji: String): Pair<Int, String> {
        // Unicode コードポイントと異体字セレクタに分割
        var uCode = 0
        var ivs = ""

        // Lengths other than 1 to 4 return (0, "").
        when(kanji.count()){
            // 基本文字
            1 -> uCode = kanji[0].code

            // サロゲートペア
            2 -> uCode = toCodePoint(kanji[0].code, kanji[1].code)

            // 基本文字＋異体字セレクタ
            3 -> {
                uCode = kanji[0].code

                ivs = codePointHex(kanji[1].code, kanji[2].code)
            }

            // サロゲートペア＋異体字セレクタ
            4 -> {
                uCode = toCodePoint(kanji[0].code, kanji[1].code)

                ivs = codePointHex(kanji[2].code, kanji[3].code)
            }
        }

        return Pair(uCode, ivs)
    }

    /**
     * Removes the variation selectors from the string.
     */
    fun trimIvs(value: String): String {
        // Each grapheme is rebuilt from its base code point only, which drops any selector.
        return splitGraphemes(value)
            .map { parseKanji(it) }
            .joinToString("") { toVariationSequence(it.first, "") }
    }
}
