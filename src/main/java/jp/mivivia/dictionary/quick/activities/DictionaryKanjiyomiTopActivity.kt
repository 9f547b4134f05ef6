package jp.mivivia.dictionary.quick.activities

import entries.DictionaryEntryModel
import entries.KanjiEntryModel
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.services.DictionaryQuickSettingsService
import jp.mivivia.dictionary.style.DictionaryMarkupType
import utils.HtmlText
import utils.ResourceStrings

class DictionaryKanjiyomiTopActivity : DictionaryQuickTopActivity() {
    /**
     * A blank reading becomes "-" so its labeled line still shows. Otherwise the yomi type setting
     * picks the kana style.
     */
    private fun formatYomi(labelRes: Int, yomi: String): String {
        var text: String
        if (yomi.isBlank()) {
            text = "-"
        } else {
            when (DictionaryQuickSettingsService.yomiType()) {
                DictionaryQuickSettingsService.YomiType.COMMON -> {
                    text = yomi
                }
                DictionaryQuickSettingsService.YomiType.HIRAGANA -> {
                    text = HtmlText.toHiragana(yomi)
                }
                DictionaryQuickSettingsService.YomiType.KATAKANA -> {
                    text = HtmlText.toKatakana(yomi)
                }
            }
        }
        return formatLabeled(labelRes, text)
    }
    private fun formatLabeled(labelRes: Int, text: String): String {
        // Blank text is returned unchanged and unlabeled, so the line is empty and not a lone
        // label.
        if (text.isBlank()) return text
        return DictionaryMarkupType.R.markup(ResourceStrings.getString(labelRes)) + " " + text
    }

    override fun showEntry(model: DictionaryEntryModel) {
        val text1 = formatYomi(R.string.appkit_pronunciation, model.mainText())
        val text2 = formatLabeled(R.string.appkit_meaning, model.subText())
        topBinding().entryView.showTwoLines(
            text1,
            text2,
            model.headword(),
            model.searchWord()
        )
    }

    /**
     * The branches are checked in order. An old-form reference wins, then reading with meaning,
     * and otherwise the four-line on/kun/stroke/component view.
     */
    override fun showKanjiEntry(model: KanjiEntryModel) {
        if (!model.oldFormOf().isBlank()) {
            topBinding().entryView.showText(
                " " + DictionaryMarkupType.L.markup(model.oldFormOf()) + " の旧字体",
                model.headword(),
                model.searchWord()
            )
        } else if (!model.reading().isBlank()) {
            val text1 = formatYomi(R.string.appkit_pronunciation, model.reading())
            val text2 = formatLabeled(R.string.appkit_meaning, model.meaning())
            topBinding().entryView.showTwoLines(
                text1,
                text2,
                model.headword(),
                model.searchWord()
            )
        } else {
            // Blank on and kun readings show "-", while a blank stroke count or component list
            // drops out as an empty line.
            val text1 = formatYomi(R.string.appkit_pronunciation_chinese, model.onReading())
            val text2 = formatYomi(R.string.appkit_pronunciation_japanese, model.kunReading())
            val text3 = formatLabeled(R.string.appkit_stroke_count, model.strokeCount())
            val text4 = formatLabeled(R.string.appkit_component, model.components())
            topBinding().entryView.showFourLines(
                text1,
                text2,
                text3,
                text4,
                model.headword(),
                model.searchWord()
            )
        }
    }
}
