/*
 * Builds one marked-up line for a Chinese entry and shows it as a single entry. The line starts
 * with a pinyin label and the main text, adds the sub text, then adds the extra text, prefixed by
 * a traditional or simplified label depending on extraType.
 */
package jp.mivivia.dictionary.quick.activities

import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.style.DictionaryMarkupType
import model.WordModel
import utils.ResourceColors

class DictionaryChineseTopActivity : DictionaryQuickTopActivity() {
    override fun showEntry(model: WordModel) {
        var text = ""
        if (!model.mainText().isBlank()) {
            text =
                DictionaryMarkupType.R.markup(ResourceColors.getString(R.string.appkit_pinyin)) + model.mainText()
        }
        // When the main text is blank, the line starts with this space. For example, main "ni hao"
        // and sub "hello" give the pinyin label followed by "ni hao hello".
        if (!model.subText().isBlank()) {
            text += " " + model.subText()
        }
        if (!model.extraText().isBlank()) {
            // extraType values other than 1 or 2 add no label and no space, so the extra text is
            // appended directly to the preceding text.
            when (model.extraType()) {
                1 -> {
                    text += " " + DictionaryMarkupType.R.markup(
                        ResourceColors.getString(R.string.appkit_chinese_traditional)
                    )
                }
                2 -> {
                    text += " " + DictionaryMarkupType.R.markup(
                        ResourceColors.getString(R.string.appkit_chinese_simplified)
                    )
                }
            }
            text += model.extraText()
        }
        topBinding().entryView.showSingle(text, model.headword(), model.license)
    }
}
