/*
 * Post-processes recognised candidate characters. settingJibos and settingOverStrokeKanjis each
 * copy the input list and insert extra entries chosen from a fixed table and the stroke count.
 * toResultModels then drops excluded characters and pairs each remaining one with a kind label
 * from getCharacterKind. No method changes its input list, and the two tables are only read.
 * getHandwritingLayoutSize separately derives the input area size from a width and a height.
 */
package jp.co.valmera.appkit.handwriting.services

import android.util.Size

import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel
import jp.co.valmera.appkit.services.AppInfo
import utils.DensityUtils

import androidx.compose.ui.unit.Dp

object AppkitHandwritingService {
    /**
     * Each row holds the entry to insert, a string of candidates that trigger it, and the largest
     * stroke count at which that row still applies.
     */
    private val jibosMap: Array<Triple<String, String, Int>> = arrayOf(
        Triple("\u3163", "\ub2c8", 1),
        Triple("\u3161", "\uadf8", 1),
        Triple("\u3160", "\uaddc", 3),
        Triple("\u315c", "\uad6c", 2),
        Triple("\u315b", "\ub044", 3),
        Triple("\u3157", "\uadf8", 2),
        Triple("\u3155", "\ud0a4", 3),
        Triple("\u3153", "\ub2c8\uc2dc", 2),
        Triple("\u3151", "\ub0d0", 3),
        Triple("\u314f", "\ub098", 2),
        Triple("\u314e", "\uae0d", 3),
        Triple("\u314d", "\uad50", 4),
        Triple("\u314c", "\ubbc0\ud2b8", 3),
        Triple("\u314b", "\uae14\uad6c", 2),
        Triple("\u314a", "\uad7f\uae0b", 4),
        Triple("\u3148", "\uad50\ub1e8", 3),
        Triple("\u3147", "\uc73c\uc778", 1),
        Triple("\u3145", "\uac00\uae30", 2),
        Triple("\u3142", "\ub1cc\ub108\ub354", 3),
        Triple("\u3141", "\ub10c\ubbc0", 3),
        Triple("\u3139", "\ub3c4\ub178", 3),
        Triple("\u3137", "\ub3c4", 2),
        Triple("\u3134", "\ub178", 1),
        Triple("\u3131", "\ub2c8\ub9ac", 1)
    )

    /**
     * Each row holds a character, the smallest stroke count that adds it, and the list index it is
     * inserted at.
     */
    private val overStrokeKanjisMap: Array<Triple<String, Int, Int>> = arrayOf(
        Triple("齖", 30, 1),
        Triple("齘", 38, 0)
    )

    /**
     * The first match wins. Small kana are tested before the general hiragana and katakana ranges
     * that also contain them, so they get their own label. A string that matches nothing gets an
     * empty kind.
     */
    private fun getCharacterKind(character: String): String = when {
        isSymbol(character) -> "記号"
        isNumber(character) -> "数字"
        isLAlphabet(character) -> "英小"
        isUAlphabet(character) -> "英大"
        isLowerHiragana(character) -> "か小"
        isHiragana(character) -> "かな"
        isLowerKatakana(character) -> "カ小"
        isKatakana(character) -> "カナ"
        else -> ""
    }

    /**
     * The pattern must match the whole value and needs at least one character, so a mixed string
     * such as "あa" fails.
     */
    private fun isHiragana(value: String): Boolean =
        Regex("[ぁ-ゖ]+").matches(value)

    private fun isKatakana(value: String): Boolean =
        Regex("[ァ-ヶ]+").matches(value)

    private fun isLAlphabet(value: String): Boolean =
        Regex("[a-z]+").matches(value)

    /**
     * This is substring containment, so a multi-character value matches only when it appears
     * contiguously in this list, for example "ゃゅ".
     */
    private fun isLowerHiragana(value: String): Boolean =
        "ぁぃぅぇぉっゃゅょゎゕゖ".contains(value)

    private fun isLowerKatakana(value: String): Boolean =
        "ァィゥェォッャュョヮヵヶ".contains(value)

    private fun isNumber(value: String): Boolean =
        Regex("[0-9]+").matches(value)

    private fun isSymbol(value: String): Boolean =
        "ー゛゜〆々仝〃ゝゞ,.(){}〔〕[]〈〉「」『』【】《》<>^♂♀≦≧:;?!/+-×÷±=≠%_¥$¢@∞℃&・、。°*※#~".contains(
            value
        )

    private fun isUAlphabet(value: String): Boolean =
        Regex("[A-Z]+").matches(value)

    /**
     * タッチ入力領域サイズ
     */
    fun getHandwritingLayoutSize(
        width: Int = AppInfo.packageInfoLazy.value as Int,
        height: Int = AppInfo.packageInfoLazy.value as Int
    ): Size =
        Math.min(Math.min(width, height), DensityUtils.dpToPx(400f)).let {
            // The side is the shorter of width and height, capped at 400dp; the height is
            // that side less 44dp, so it is always the smaller value.
            Size(it, it - DensityUtils.dpToPx(44f))
        }

    // Inserts each jamo right after the first candidate contained in its syllables.
    fun settingJibos(characters: List<String>, stroke: Int): List<String> =
        characters.toMutableList().apply {
            // Candidate indexes come from the unmodified input, and each insert goes into the
            // copy. The final distinct() removes repeats and keeps each first occurrence.
            for (row in jibosMap) {
                // With stroke 2, a row whose limit is 1 is skipped, while rows with limits of 2 or
                // more apply.
                if (stroke <= row.third) {
                    for ((index, candidate) in characters.withIndex()) {
                        if (row.second.contains(candidate)) {
                            add(index + 1, row.first)
                            // Only the first matching candidate triggers an insert for this row.
                            break
                        }
                    }
                }
            }
        }.distinct()

    fun settingOverStrokeKanjis(characters: List<String>, stroke: Int): List<String> =
        characters.toMutableList().apply {
            for (kanji in overStrokeKanjisMap) {
                // A character already in the list is never added twice. With stroke 35, only the
                // row whose threshold is 30 qualifies.
                if (!contains(kanji.first) && kanji.second <= stroke) {
                    // If the list is too short for the target index, the character is appended.
                    // For example, with one element, index 1 is not below size 1, so the character
                    // goes to the end.
                    if (kanji.third < size) {
                        add(kanji.third, kanji.first)
                    } else {
                        add(kanji.first)
                    }
                }
            }
        }

    fun toResultModels(
        characters: List<String>,
        invalidCharacters: String = "`´′’‘|…‥¨‾″☆★○●△▲□■◇◆▽▼〇◎→←↑↓∴”“〒\\♯‐―"
    ): List<AppkitHandwritingResultModel> = characters
        .filter {
            // A multi-character candidate is removed only if it occurs contiguously in the
            // exclusion string.
            !invalidCharacters.contains(it)
        }.map {
            // The kind comes from getCharacterKind and is an empty string when no category
            // matches.
            AppkitHandwritingResultModel(
                character = it,
                kind = getCharacterKind(it)
            )
        }

    data class HandwritingLayoutDpSize(val width: Dp, val height: Dp)
}
