/*
 * Shows a lookup result as a panel that can switch between a short summary and a full detail view.
 * setInfoItem stores the item and builds the summary. The arrow button switches modes, and each
 * switch clears textLayout and fills it again. The summary sets the panel height to wrap content
 * and the detail sets it to match the parent. The arrow's current icon is the only record of which
 * mode is showing. For summaries, the arrow's final visibility is decided after layout, by checks
 * posted from addMarkupText. The mail button appears only when no data was found.
 */
package jp.mivivia.dictionary.quick.views

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import utils.DensityUtils
import model.DictionaryQuickInfoItem
import model.KanjiModel
import model.WordModel
import jp.co.valmera.appkit.view.AppkitImageButton
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.fragment.DictionaryQuickTegakiFragmentViewModel

class DictionaryQuickInfoLayoutTop(context: Context) : DictionaryInfoLayoutBase(context) {

    /**
     * Handles the web-search and mail actions. While it is null, those buttons do nothing.
     */
    var viewModel: DictionaryQuickTegakiFragmentViewModel? = null

    /**
     * These buttons are declared above the init block, so they already exist when initViews
     * configures them.
     */
    private val mailButton = AppkitImageButton(context)
    private val arrowButton = AppkitImageButton(context)

    init {
        initViews()
    }

    private fun addMarkupText(markup : String, maxLines: Int) {
        if (markup.isEmpty()) return

        val view = DictionaryQuickMarkupTextView(context)
        view.setMarkupText(markup)
        if (maxLines > 0) {
            view.ellipsize = TextUtils.TruncateAt.END
            view.maxLines = maxLines
        }
        textLayout.addView(view, LinearLayout.LayoutParams(-1, -2))
        // The check is posted so that it runs after the text has been laid out. It runs after the
        // caller has set the arrow's visibility, so it can reveal an arrow that setWordSummary
        // hid. For example, a word summary whose two lines end in an ellipsis still shows the
        // arrow.
        view.post { updateArrowVisibility(view, maxLines, this) }
    }

    private fun addPlainText(plain : String) {
        val view = DictionaryQuickMarkupTextView(context)
        view.text = plain
        view.gravity = Gravity.CENTER
        textLayout.addView(view, LinearLayout.LayoutParams(-1, -2))
    }

    /**
     * Does nothing until an item has been set.
     */
    private fun showSummary() {
        val item = item ?: return

        arrowButton.imageId = R.drawable.ic_round_keyboard_arrow_down_36
        textLayout.removeAllViews()
        // The prompt and empty cases add plain text, which posts no check. Their arrow therefore
        // stays hidden, and the detail mode cannot be reached from the arrow for those items.
        when (item) {
            is DictionaryQuickInfoItem.PromptItem ->
                showPromptMessage()
            is DictionaryQuickInfoItem.KanjiItem ->
                setKanjiSummary(item.model)
            is DictionaryQuickInfoItem.WordItem ->
                setWordSummary(item.model)
            is DictionaryQuickInfoItem.EmptyItem ->
                showNoDataMessage()
        }
        licenseView.refresh()
        // -2 is WRAP_CONTENT. The arrow's click handler calls requestLayout so that this height
        // takes effect.
        layoutParams.height = -2
    }

    private fun showDetail() {
        val item = item ?: return

        arrowButton.imageId = R.drawable.ic_round_keyboard_arrow_up_36
        textLayout.removeAllViews()
        when (item) {
            is DictionaryQuickInfoItem.KanjiItem ->
                setKanjiDetail(item.model)
            is DictionaryQuickInfoItem.WordItem ->
                setWordDetail(item.model)
            else -> {}
        }
        // -1 is MATCH_PARENT, so the detail view fills the parent. Button visibility is left as
        // the summary set it.
        layoutParams.height = -1
    }

    private fun showPromptMessage() {
        addPlainText("調べたい字（一文字目）を")
        addPlainText("下のエリアに手書きして下さい")

        mailButton.visibility = View.INVISIBLE
        arrowButton.visibility = View.INVISIBLE
    }

    /**
     * Shows a no-data line, then a row with the web-dictionary button followed by text asking the
     * user to use it.
     */
    private fun showNoDataMessage() {
        addPlainText("該当するデータがありません")

        val buttonLayout = LinearLayout(context)
        buttonLayout.orientation = LinearLayout.HORIZONTAL
        buttonLayout.gravity = Gravity.CENTER
        textLayout.addView(buttonLayout, LinearLayout.LayoutParams(-1, -2))

        val button = WebDictionaryButton(context)
        button.setText(R.string.appkit_web_dictionary)
        button.setOnClickListener {
            // The click does nothing unless the button's context is an Activity.
            val activity =
                button.context as? Activity?
                    ?: return@setOnClickListener
            viewModel?.openExternalSearch(activity)
        }
        buttonLayout.addView(button, LinearLayout.LayoutParams(-2, -2))

        val textView = DictionaryQuickMarkupTextView(context)
        textView.text = "をご利用ください"
        buttonLayout.addView(textView, LinearLayout.LayoutParams(-2, -2))

        mailButton.visibility = View.VISIBLE
        arrowButton.visibility = View.INVISIBLE
    }

    private fun setKanjiSummary(item: KanjiModel) {
        addMarkupText(item.summaryTitle(), 1)
        addMarkupText(item.summaryText(), 1)

        mailButton.visibility = View.INVISIBLE
        arrowButton.visibility = View.VISIBLE
    }

    private fun setWordSummary(item: WordModel) {
        // The reading-style summary applies only when the view model's app is a
        // DictionaryKanjiyomiApplication. In that case the summary is two one-line fields.
        // Otherwise it is one field of up to two lines.
        if (viewModel?.app is DictionaryKanjiyomiApplication) {
            addMarkupText(item.yomiSummaryTitle(), 1)
            addMarkupText(item.yomiSummaryText(), 1)
        } else {
            addMarkupText(item.summaryText(), 2)
        }

        mailButton.visibility = View.INVISIBLE
        arrowButton.visibility = View.INVISIBLE
    }

    override fun initViews() {
        super.initViews()

        // Both buttons go into this FrameLayout with no gravity of their own, so they share one
        // 34dp spot. The shown code never makes both visible at the same time.
        val bottomLayout = FrameLayout(context)
        gravity = Gravity.CENTER
        bottomLayout.setPadding(0, DensityUtils.dpToPx(2f), 0, DensityUtils.dpToPx(2f))
        addView(bottomLayout, LinearLayout.LayoutParams(-2, -2))

        mailButton.visibility = View.INVISIBLE
        mailButton.imageId = R.drawable.ic_round_mail_outline_24
        // -0x1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        mailButton.imageTint = -0x1
        mailButton.backgroundId = R.drawable.appkit_background_oval
        mailButton.backgroundTintId = R.color.appkit_accent_light
        mailButton.selectable = R.drawable.appkit_selectable_oval_white
        mailButton.setOnClickListener {
            val activity =
                context as? Activity?
                    ?: return@setOnClickListener
            viewModel?.logInput(activity)
        }
        bottomLayout.addView(mailButton, LinearLayout.LayoutParams(DensityUtils.dpToPx(34f), DensityUtils.dpToPx(34f)))

        arrowButton.visibility = View.INVISIBLE
        arrowButton.imageId = R.drawable.ic_round_keyboard_arrow_down_36
        arrowButton.imageTint = -0x1
        arrowButton.backgroundId = R.drawable.appkit_background_oval
        arrowButton.backgroundTintId = R.color.appkit_accent
        arrowButton.selectable = R.drawable.appkit_selectable_oval_white
        arrowButton.setOnClickListener {
            // The icon doubles as the mode flag. Down means a summary is showing, so a click opens
            // the detail. Up means the detail is showing, so a click returns to the summary.
            when (arrowButton.imageId) {
                R.drawable.ic_round_keyboard_arrow_down_36 ->
                    onDetailClick(this)
                R.drawable.ic_round_keyboard_arrow_up_36 ->
                    onSummaryClick(this)
            }
            requestLayout()
        }
        bottomLayout.addView(arrowButton,LinearLayout.LayoutParams(DensityUtils.dpToPx(34f), DensityUtils.dpToPx(34f)))
    }

    fun setInfoItem(item: DictionaryQuickInfoItem) {
        // Setting an item equal to the current one is ignored, so the text is not rebuilt and the
        // current mode is kept.
        if (this.item == item) return
        this.item = item
        showSummary()
    }

    companion object {

        fun onSummaryClick(view: DictionaryQuickInfoLayoutTop) {
            view.showSummary()
        }

        fun onDetailClick(view: DictionaryQuickInfoLayoutTop) {
            view.showDetail()
        }

        // Reveals the arrow button when the text could not be laid out yet or its last line got ellipsized
        private fun updateArrowVisibility(
            view: DictionaryQuickMarkupTextView, maxLines: Int, layout: DictionaryQuickInfoLayoutTop
        ) {
            // The flag stays true if the text has not been laid out yet, so in that case the arrow
            // is shown.
            var flag = true

            val textLayout = view.layout
            if (textLayout != null) {
                val lines = textLayout.lineCount
                // For example, with maxLines = 1, a single-line layout whose last line has 3
                // characters ellipsized keeps the flag true. A text that fills fewer lines than
                // maxLines clears the flag, and so does a last line with no ellipsis.
                if (maxLines > lines || textLayout.getEllipsisCount(lines - 1) <= 0) {
                    flag = false
                }
            }

            // This check only ever shows the arrow. It never hides it, so one truncated field is
            // enough to keep the arrow visible.
            if ((layout.arrowButton.visibility == View.INVISIBLE) && flag) {
                layout.arrowButton.visibility = View.VISIBLE
            }
        }
    }
}
