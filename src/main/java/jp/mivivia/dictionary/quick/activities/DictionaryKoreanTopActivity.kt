/*
 * Shows a Korean entry whose main, sub and extra texts are tab-separated lists kept in parallel by
 * index. For each word, a line gets an optional number, the translation label with the word, then
 * the definition and the appkit_outpatient parts from the same index when they are non-blank. The
 * lines are joined with newlines and shown as one single entry.
 */
package jp.mivivia.dictionary.quick.activities

import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.style.DictionaryMarkupType
import model.WordModel
import utils.ResourceColors

class DictionaryKoreanTopActivity : DictionaryQuickTopActivity() {
    override fun showEntry(model: WordModel) {
        val words = model.mainText().split("\t")
        val contents = model.subText().split("\t")
        val outs = model.extraText().split("\t")
        var text = ""
        // The loop stops at the first blank word, so any words after it are dropped even if they
        // are non-blank.
        for ((index, word) in words.withIndex()) {
            if (word.isBlank()) break
            val n = index + 1

            // A newline is added only before the second and later lines, so the text never starts
            // with one.
            if (!text.isBlank()) {
                text += "\n"
            }
            // Entries are numbered only when there is more than one
            if (words.getOrNull(1)?.isBlank() == false) {
                // For the main text "a\tb", the two lines get NF-marked 1 and 2. For "a" alone, no
                // number is shown.
                text +=
                    DictionaryMarkupType.NF.markup(
                        n.toString()
                    )
            }
            text += DictionaryMarkupType.G.markup(ResourceColors.getString(R.string.appkit_japanese_translation)) + word

            // Sub and extra lists may be shorter than the word list, and a missing index simply
            // adds nothing.
            if (index < contents.size) {
                val content = contents[index]
                if (!content.isBlank()) {
                    // Two spaces separate the parts unless the text so far already ends with "。".
                    if (!text.endsWith("。")) {
                        text += "  "
                    }
                    text +=
                        DictionaryMarkupType.G.markup(
                            ResourceColors.getString(R.string.appkit_definition)
                        ) + content
                }
            }
            if (index < outs.size) {
                val out = outs[index]
                if (!out.isBlank()) {
                    if (!text.endsWith("。")) {
                        text += "  "
                    }
                    text +=
                        DictionaryMarkupType.G.markup(
                            ResourceColors.getString(R.string.appkit_outpatient)
                        ) + out
                }
            }
        }
        topBinding().entryView.showSingle(text, model.headword(), model.license)
    }
}
