/*
 * Post-processes handwriting recognition candidates and sizes the handwriting panel. settingJibos
 * and settingOverStrokeKanjis insert extra candidates into a candidate list according to the drawn
 * stroke count, using the two private tables at the bottom. toResultModels then drops listed
 * symbols and tags each remaining candidate with a kind label. The size helpers read display
 * pixels from AppkitInfoService and convert dp values through DensityUtils.
 */
package jp.co.valmera.appkit.tegaki.services

import utils.DensityUtils

import android.util.Size

import jp.co.valmera.appkit.services.AppkitInfoService
import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel

import kotlin.math.min

object AppkitTegakiService {

    /**
     * Each jibosMap entry whose stroke limit is at least stroke inserts its character right after
     * the first candidate found in its trigger string. The index comes from the unmodified
     * characters list, so earlier insertions shift later ones. Example: ["니","a"] with stroke 1
     * gets ㅣ at 1, then ㄱ at 1, giving ["니","ㄱ","ㅣ","a"]; distinct then removes repeats, keeping
     * first occurrences.
     */
    fun settingJibos(characters: List<String>, stroke: Int): List<String> {
        val jibos = characters.toMutableList()
        for (item in jibosMap) {
            if (stroke <= item.third) {
                for ((index, char) in characters.withIndex()) {
                    if (item.second.contains(char)) {
                        jibos.add(1 + index, item.first)
                        break
                    }
                }
            }
        }
        return jibos.distinct()
    }

    /**
     * Entries already in the list are skipped, so no distinct is needed. Each other entry is added
     * once stroke reaches its minimum, at its stored index, or appended when the list is too
     * short. Example: five candidates and stroke 38 add both entries, the first at index 1 and
     * then the second at index 0.
     */
    fun settingOverStrokeKanjis(characters: List<String>, stroke: Int): List<String> {
        val jibos = characters.toMutableList()
        for (item in overStrokeKanjisMap) {
            if (!jibos.contains(item.first)) {
                if (item.second <= stroke) {
                    if (item.third < jibos.size) {
                        jibos.add(item.third, item.first)
                    } else {
                        jibos.add(item.first)
                    }
                }
            }
        }
        return jibos
    }

    fun getTegakiHeight(): Int {
        return min(
                AppkitInfoService.displayWidthPixels,
                DensityUtils.dpToPx(420f)) - DensityUtils.dpToPx(44f)
    }

    fun getTegakiLayoutSize(): Size {
        val info = AppkitInfoService
        return getTegakiLayoutSize(info.displayWidthPixels, info.displayHeightPixels)
    }

    /**
     * Example: for 1080x1920 pixels, with dpToPx giving 1200 for 400 dp and 132 for 44 dp, the
     * result is 1080x948.
     */
    fun getTegakiLayoutSize(width: Int, height: Int): Size {
        val baseLength = min(min(width, height), DensityUtils.dpToPx(400f))
        return Size(
                baseLength,
                baseLength - DensityUtils.dpToPx(44f))
    }

    /**
     * String.contains is a substring test, so a candidate is dropped whenever it occurs anywhere
     * inside invalidCharacters.
     */
    fun toResultModels(
            characters: List<String>,
            invalidCharacters: String = "`´′’‘|…‥¨‾″☆★○●△▲□■◇◆▽▼〇◎→←↑↓∴”“〒\\♯‐―"): List<AppkitHandwritingResultModel> {
        return characters
                .filterNot { invalidCharacters.contains(it) }
                .map { AppkitHandwritingResultModel(it, getCharacterKind(it)) }
    }

    /** 記号, 数字, 英小, 英大, 小平, 平, 小片, 片, その他 */
    private fun getCharacterKind(character: String): String {
        // The small-kana checks must run before the broad ranges, because U+3041-U+3096 and
        // U+30A1-U+30F6 also include the small forms. Anything unmatched, such as kanji, gets an
        // empty label.
        return when {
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
    }

    private fun isHiragana(value: String): Boolean {
        return "[\u3041-\u3096]+".toRegex().matches(value)
    }

    private fun isKatakana(value: String): Boolean {
        return "[\u30a1-\u30f6]+".toRegex().matches(value)
    }

    private fun isLAlphabet(value: String): Boolean {
        return "[a-z]+".toRegex().matches(value)
    }

    private fun isLowerHiragana(value: String): Boolean {
        return "ぁぃぅぇぉっゃゅょゎゕゖ".contains(value)
    }

    private fun isLowerKatakana(value: String): Boolean {
        return "ァィゥェォッャュョヮヵヶ".contains(value)
    }

    private fun isNumber(value: String): Boolean {
        return "[0-9]+".toRegex().matches(value)
    }

    private fun isSymbol(value: String): Boolean {
        return "ー゛゜〆々仝〃ゝゞ,.(){}〔〕[]〈〉「」『』【】《》<>^♂♀≦≧:;?!/+-×÷±=≠%_¥$¢@∞℃&・、。°*※#~".contains(value)
    }

    private fun isUAlphabet(value: String): Boolean {
        return "[A-Z]+".toRegex().matches(value)
    }

    /**
     * Each entry is (candidate, minimum stroke count, insertion index) for
     * settingOverStrokeKanjis.
     */
    private val overStrokeKanjisMap: Array<Triple<String, Int, Int>> = arrayOf(
            Triple("\u9f96", 30, 1),
            Triple("\u9f98", 38, 0)
    )

    /**
     * Each entry is (character to insert, trigger candidates, maximum stroke count) for
     * settingJibos; table order decides the insertion order.
     */
    private val jibosMap: Array<Triple<String, String, Int>> = arrayOf(
            Triple("ㅣ", "니", 1),
            Triple("ㅡ", "그", 1),
            Triple("ㅠ", "규", 3),
            Triple("ㅜ", "구", 2),
            Triple("ㅛ", "끄", 3),
            Triple("ㅗ", "그", 2),
            Triple("ㅕ", "키", 3),
            Triple("ㅓ", "니시", 2),
            Triple("ㅑ", "냐", 3),
            Triple("ㅏ", "나", 2),
            Triple("ㅎ", "긍", 3),
            Triple("ㅍ", "교", 4),
            Triple("ㅌ", "므트", 3),
            Triple("ㅋ", "긔구", 2),
            Triple("ㅊ", "굿긋", 4),
            Triple("ㅈ", "교뇨", 3),
            Triple("ㅇ", "으인", 1),
            Triple("ㅅ", "가기", 2),
            Triple("ㅂ", "뇌너더", 3),
            Triple("ㅁ", "넌므", 3),
            Triple("ㄹ", "도노", 3),
            Triple("ㄷ", "도", 2),
            Triple("ㄴ", "노", 1),
            Triple("ㄱ", "니리", 1)
    )
}
