/*
 * Formats word and kanji entries into labeled lines for the shared entry view. formatYomi converts
 * a reading into the script chosen in quick settings and puts "-" in place of a blank reading.
 * formatLabeled then prefixes the label marked with R. Word entries show a reading line and a
 * definition line. Kanji entries use one of three layouts: an old-form note, a reading plus
 * meaning, or four lines for on reading, kun reading, stroke count and radical.
 */
package jp.mivivia.dictionary.quick.activities

import app.util.SharedCompatBase
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService
import jp.mivivia.dictionary.style.DictionaryMarkupType
import model.KanjiModel
import model.WordModel
import utils.ResourceColors

class DictionaryKanjiyomiTopActivity : DictionaryQuickTopActivity() {
    /**
     * The yomi type is loaded from settings on every call, so a changed setting applies the next
     * time an entry is shown.
     */
    private fun formatYomi(labelRes: Int, yomi: String): String {
        var text: String
        // A blank reading becomes "-" so that its labeled line still appears, unlike
        // formatLabeled, which leaves blank text unlabeled.
        if (yomi.isBlank()) {
            text = "-"
        } else {
            when (DictionaryQuickSettingsService.loadYomiType()) {
                DictionaryQuickSettingsService.YomiType.COMMON -> {
                    text = yomi
                }
                DictionaryQuickSettingsService.YomiType.HIRAGANA -> {
                    text = SharedCompatBase.katakanaToHiragana(yomi)
                }
                DictionaryQuickSettingsService.YomiType.KATAKANA -> {
                    text = SharedCompatBase.hiraganaToKatakana(yomi)
                }
            }
        }
        return formatLabeled(labelRes, text)
    }
    private fun formatLabeled(labelRes: Int, text: String): String {
        // Blank text is returned without its label, so that line shows as empty rather than as a
        // bare label.
        if (text.isBlank()) return text
        return DictionaryMarkupType.R.markup(ResourceColors.getString(labelRes)) + " " + text
    }

    override fun showEntry(model: WordModel) {
        val text1 = formatYomi(R.string.appkit_pronunciation, model.mainText())
        val text2 = formatLabeled(R.string.appkit_definition, model.subText())
        topBinding().entryView.showDouble(
            text1,
            text2,
            model.headword(),
            model.license
        )
    }

    override fun showKanjiEntry(model: KanjiModel) {
        // The old form is checked first, so a kanji that has one never shows its readings, even if
        // they are present.
        if (!model.oldFormOf().isBlank()) {
            // The note starts with a space, and the old form is marked with L before the fixed
            // suffix.
            topBinding().entryView.showSingle(
                " " + DictionaryMarkupType.L.markup(model.oldFormOf()) + " の旧字体",
                model.headword(),
                model.license
            )
        } else if (!model.reading().isBlank()) {
            // A non-blank reading() selects the two-line layout, matching the layout used for word
            // entries.
            val text1 = formatYomi(R.string.appkit_pronunciation, model.reading())
            val text2 = formatLabeled(R.string.appkit_definition, model.meaning())
            topBinding().entryView.showDouble(
                text1,
                text2,
                model.headword(),
                model.license
            )
        } else {
            // When neither an old form nor a reading is present, the four-line layout is used,
            // with on and kun readings each converted by formatYomi.
            val text1 = formatYomi(R.string.appkit_on_pronunciation, model.onReading())
            val text2 = formatYomi(R.string.appkit_kun_pronunciation, model.kunReading())
            val text3 = formatLabeled(R.string.appkit_stroke_count, model.strokeCount())
            val text4 = formatLabeled(R.string.appkit_radical, model.components())
            topBinding().entryView.showQuad(
                text1,
                text2,
                text3,
                text4,
                model.headword(),
                model.license
            )
        }
    }
}
