/*
 * Serializable kanji record whose getters build labelled display strings from its reading, variant
 * and radical fields. The on and kun getters first merge four ";"-separated reading fields through
 * joinReadings. They then convert the result with the current yomi setting and prefix a localized
 * label in <s> tags. displayMention and displayRadical look up related records through
 * DictionaryQuickServiceInitializer.service inside runBlocking, so reading them blocks the calling
 * thread. Every getter returns a blank result unlabelled.
 */
package jp.co.valmera.dictionary.quick.models

import app.BaseApplication
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsServiceYomiType as YomiType
import jp.co.valmera.dictionary.service.DictionaryKanjiService.GradeEnum
import jp.co.valmera.dictionary.service.DictionaryUtil
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.Serializable
import kotlin.coroutines.EmptyCoroutineContext

@Serializable
data class DictionaryQuickKanjiModel(
    val id: String,
    val unicode: Int,
    val ivs: String,
    val onPronunciation: String,
    val onJHSPronunciation: String,
    val onHSPronunciation: String,
    val onUCPronunciation: String,
    val kunPronunciation: String,
    val kunJHSPronunciation: String,
    val kunHSPronunciation: String,
    val kunUCPronunciation: String,
    val strokeCount: Int,
    val radicalId: String,
    val grade: GradeEnum,
    val type: String,
    val normalKanjiId: String
) {
    companion object {
        /**
         * Joins the ";"-separated readings; readings from the last list are
         * appended after a "<g>表外</g>" marker.
         */
        fun joinReadings(kun: String, jhs: String, hs: String, uc: String): String {
            // Splitting an empty field yields [""], so the filter removes those entries; for
            // example kun "a;b", jhs "", hs "c" gives [a, b, c].
            val inJoyo = (kun.split(";") + jhs.split(";") + hs.split(";"))
                .filter { it.isNotEmpty() }
            val outOfJoyo = uc.split(";").filter { it.isNotEmpty() }

            // When every list is empty the result is " -". That string is not blank, so it still
            // comes back as a value rather than as an empty string.
            if (inJoyo.isEmpty() && outOfJoyo.isEmpty()) return " -"

            var result = inJoyo.joinToString("、")
            if (outOfJoyo.isNotEmpty()) {
                // The two-space gap is added only when earlier readings exist. With kun "a", uc
                // "d" the result is "a  <g>表外</g>d", but with uc "d" alone it is "<g>表外</g>d".
                if (result.isNotEmpty()) result += "  "
                result += "<g>表外</g>" + outOfJoyo.joinToString("、")
            }
            return result
        }
    }

    val displayMention: String
        get() = runBlocking(EmptyCoroutineContext) {
            // If all eight reading fields are empty, the fixed no-common-reading string is used
            // and no lookup happens. Otherwise a mention is built from the kanji that
            // normalKanjiId points to.
            val mention = if (
                onPronunciation.isEmpty() &&
                onJHSPronunciation.isEmpty() &&
                onHSPronunciation.isEmpty() &&
                onUCPronunciation.isEmpty() &&
                kunPronunciation.isEmpty() &&
                kunJHSPronunciation.isEmpty() &&
                kunHSPronunciation.isEmpty() &&
                kunUCPronunciation.isEmpty()
            ) {
                BaseApplication.context.getString(R.string.appkit_kanji_with_no_common_reading)
            } else {
                val normalKanjiData = DictionaryQuickServiceInitializer.service.getKanjiById(normalKanjiId)
                var mention = ""
                if (normalKanjiData != null) {
                    val normalKanji = DictionaryUtil.codePointToString(normalKanjiData.unicode, normalKanjiData.ivs)
                    if (normalKanji != null) {
                        // Only type "1" (variant) and "2" (old character) produce text. Any other
                        // type, a missing record or a failed code-point conversion leaves the
                        // mention empty.
                        if (type == "1") {
                            mention = BaseApplication.context.getString(R.string.appkit_variant_character_of_s, normalKanji)
                        } else if (type == "2") {
                            mention = BaseApplication.context.getString(R.string.appkit_old_character_of_s, normalKanji)
                        }
                    }
                }
                mention
            }
            // An empty mention skips the annotation label and is returned as the empty string.
            if (mention.isBlank()) {
                return@runBlocking mention
            }
            val key = BaseApplication.context.getString(R.string.appkit_abbreviated_annotation)
            "<s>${key}</s>${mention}"
        }

    val displayOnPronunciation: String
        get() {
            // On readings are converted with KATAKANA as the second argument, while the kun getter
            // below passes HIRAGANA.
            val pronunciation = DictionaryQuickSettingsLoader.yomiType.convert(
                joinReadings(onPronunciation, onJHSPronunciation, onHSPronunciation, onUCPronunciation),
                YomiType.KATAKANA
            )
            if (pronunciation.isBlank()) {
                return pronunciation
            }
            val key = BaseApplication.context.getString(R.string.appkit_on_pronunciation)
            return "<s>${key}</s>${pronunciation}"
        }

    val displayKunPronunciation: String
        get() {
            val pronunciation = DictionaryQuickSettingsLoader.yomiType.convert(
                joinReadings(kunPronunciation, kunJHSPronunciation, kunHSPronunciation, kunUCPronunciation),
                YomiType.HIRAGANA
            )
            if (pronunciation.isBlank()) {
                return pronunciation
            }
            val key = BaseApplication.context.getString(R.string.appkit_kun_pronunciation)
            return "<s>${key}</s>${pronunciation}"
        }

    val displayRadical: String
        get() = runBlocking(EmptyCoroutineContext) {
            // A missing radical record or null radical becomes "", and that is returned without
            // the radical label.
            val radical = DictionaryQuickServiceInitializer.service.getRadicalById(radicalId)?.radical ?: ""
            if (radical.isBlank()) {
                return@runBlocking radical
            }
            val key = BaseApplication.context.getString(R.string.appkit_radical)
            "<s>${key}</s>${radical}"
        }
}
