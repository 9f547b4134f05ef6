/*
 * Shows one dictionary entry as a vertical stack: textLayout holds one markup line per non-empty
 * piece of text, and licenseView below it holds the entry's licence note. initViews must run once
 * before any set call, since it sets the padding and adds both children. The set methods only
 * append lines and then refresh the licence note from the shared item field, so the caller sets
 * item and clears textLayout first, as InfoItemView.setInfoItem does.
 */
package jp.mivivia.dictionary.quick.views

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import jp.co.valmera.appkit.AppkitApplication
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.R
import model.DictionaryQuickInfoItem
import model.KanjiModel
import model.WordModel
import utils.DensityUtils

/**
 * The info area of a kanji or word: its text lines, then the licence note of the entry.
 */
open class DictionaryInfoLayoutBase(context: Context) : LinearLayout(context) {

    /**
     * Only LicenseView.refresh reads this; if it is not updated before a set call, the note
     * describes the previous entry.
     */
    var item: DictionaryQuickInfoItem? = null

    val textLayout = LinearLayout(context)

    val licenseView = LicenseView(context)

    open fun initViews() {
        orientation = VERTICAL
        setBackgroundResource(R.color.appkit_accent)
        val padding = DensityUtils.dpToPx(6f)
        setPadding(padding, padding, padding, padding)
        textLayout.orientation = VERTICAL
        addView(textLayout, LayoutParams(-1, -2))
        addView(licenseView, LayoutParams(-1, -2))
    }

    /**
     * Empty markup adds no row, and labelled returns "" for a blank value, so a kanji with no kun
     * reading leaves no gap.
     */
    private fun addLine(markup: String) {
        if (markup.isEmpty()) return
        val view = DictionaryQuickMarkupTextView(context)
        view.setMarkupText(markup)
        textLayout.addView(view, LayoutParams(-1, -2))
    }

    /**
     * Readings, stroke count and radical.
     */
    fun setKanjiDetail(model: KanjiModel) {
        addLine(model.onyomi)
        addLine(model.kunyomi)
        addLine(KanjiModel.labelled(R.string.appkit_stroke_count, model.strokeCount.toString()))
        val app = AppkitApplication.getInstance() as DictionaryQuickApplication
        val bushu = app.realmService.findBushu(model.bushuId)
        // With no radical row for bushuId the value is "", so labelled and addLine drop the line.
        addLine(KanjiModel.labelled(R.string.appkit_radical, bushu?.let { "${it.kanji}（${it.pronunciation}）" } ?: ""))
        licenseView.refresh()
    }

    /**
     * Reading and definition.
     */
    fun setWordDetail(model: WordModel) {
        addLine(model.yomiSummaryTitle())
        addLine(model.yomiSummaryText())
        licenseView.refresh()
    }

    /**
     * The source of a word's definition: licence 1 is a Wiktionary entry, 0 the app's own text.
     */
    inner class LicenseView(context: Context) : AppCompatTextView(context) {
        init {
            setTextColor(Color.WHITE)
        }

        fun refresh() {
            val word = (item as? DictionaryQuickInfoItem.WordItem)?.model
            text = when {
                // Kanji, prompt and empty items, and words without a definition, get no note; the
                // visibility step below then hides the view.
                word == null || word.definition.isEmpty() -> ""
                word.license == 1 -> "熟語の意味はCC-BY-SA 3.0のもとで公表されたウィクショナリーの項目、${word.word}の一部を利用しています"
                word.license == 0 -> context.getString(R.string.appkit_license_study_switch)
                else -> ""
            }
            visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
