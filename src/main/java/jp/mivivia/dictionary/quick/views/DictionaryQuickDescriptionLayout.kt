/*
 * Shows dictionary results in a panel of up to five markup text views that can be collapsed to a
 * fixed height or expanded to fill its parent. Each show* entry point first calls reset, which
 * clears the texts, collapses the panel and hides the expand button, and only then fills the views
 * and the license note. The expand button's imageId also serves as the panel's state: a down arrow
 * means tapping expands, an up arrow means tapping collapses, and the mail icon means a not-found
 * result whose tap opens mail. The hosting context must be a DictionaryQuickTopActivity.
 */
package jp.mivivia.dictionary.quick.views

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.text.HtmlCompat
import databinding.DescriptionLayoutBinding
import jp.co.valmera.appkit.services.AppkitAnalyticsService
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.activities.DictionaryQuickTopActivity
import jp.mivivia.dictionary.views.DictionaryMarkupTextView
import java.net.URLEncoder
import utils.DensityUtils
import utils.ResourceColors

class DictionaryQuickDescriptionLayout(
    context: Context,
    attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet) {
    /**
     * The cast throws ClassCastException if this view is inflated under any other context.
     */
    private val activity = context as DictionaryQuickTopActivity
    private val binding =
        DescriptionLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A 68dp height converted to pixels, applied to both this view and the binding root when
     * collapsed.
     */
    private val collapsedHeight = DensityUtils.dpToPx(68F)
    private val textViews = arrayOf(
        binding.quickTextView, binding.quick1TextView, binding.quick2TextView,
        binding.quick3TextView, binding.quick4TextView
    )

    private fun clearTexts() = textViews.forEach { textView ->
        textView.text = ""
        textView.visibility = GONE
    }

    private fun collapse() {
        binding.expandButton.imageId = R.drawable.ic_round_keyboard_arrow_down_36
        binding.quickTextView.maxLines = 2
        binding.quick1TextView.maxLines = 1
        binding.quick2TextView.maxLines = 1
        binding.quick3TextView.visibility = GONE
        binding.quick4TextView.visibility = GONE
        binding.noteTextView.visibility = GONE
        binding.scrollView.isVerticalScrollBarEnabled = false
        binding.root.layoutParams.height = collapsedHeight
        layoutParams.height = collapsedHeight
    }

    /**
     * Logs an analytics event on every expand, then shows the third, fourth and note views only if
     * they already hold text.
     */
    private fun expand() {
        AppkitAnalyticsService.logEvent("open_detail", activity.currentDictionary.label)
        binding.expandButton.imageId = R.drawable.ic_round_keyboard_arrow_up_36
        binding.quickTextView.maxLines = Int.MAX_VALUE
        binding.quick1TextView.maxLines = Int.MAX_VALUE
        binding.quick2TextView.maxLines = Int.MAX_VALUE
        binding.quick3TextView.visibility = if (binding.quick3TextView.text.isEmpty()) { GONE } else { VISIBLE }
        binding.quick4TextView.visibility = if (binding.quick4TextView.text.isEmpty()) { GONE } else { VISIBLE }
        binding.noteTextView.visibility = if (binding.noteTextView.text.isEmpty()) { GONE } else { VISIBLE }
        binding.scrollView.isVerticalScrollBarEnabled = true
        binding.root.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Unlike showMarkup, this sets the text but leaves the view hidden, so it appears only through
     * expand(); non-blank markup makes the expand button available.
     */
    private fun bindMarkup(textView: DictionaryMarkupTextView, markup: String) {
        textView.setMarkupText(markup)
        if (markup.isNotBlank()) {
            binding.expandButton.visibility = VISIBLE
            binding.expandButton.imageId = R.drawable.ic_round_keyboard_arrow_down_36
        }
    }

    /**
     * Skipped in not-found mode so the mail button is not turned back into an arrow. Otherwise, a
     * nonzero ellipsis count on the last permitted line means text was cut off and expanding would
     * reveal more.
     */
    private fun showExpanderIfEllipsized(textView: DictionaryMarkupTextView) {
        if (binding.expandButton.imageId != R.drawable.ic_round_mail_outline_24 &&
            textView.layout.getEllipsisCount(textView.maxLines - 1) != 0) {
            binding.expandButton.visibility = VISIBLE
            binding.expandButton.imageId = R.drawable.ic_round_keyboard_arrow_down_36
        }
    }

    // Source note for the query: 1 = Wiktionary, 2 = National Korean dictionary, otherwise none.
    private fun showLicense(query: String, type: Int) {
        // The query is URL-encoded as UTF-8 for use in the link and passed raw for display. For
        // other types the note is left empty, so expand() keeps it hidden.
        binding.noteTextView.text = when (type) {
            1 -> {
                binding.expandButton.visibility = VISIBLE
                HtmlCompat.fromHtml(
                    activity.getString(
                        R.string.appkit_license_wiktionary,
                        URLEncoder.encode(query, "UTF-8"),
                        query
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            2 -> {
                binding.expandButton.visibility = VISIBLE
                HtmlCompat.fromHtml(
                    activity.getString(
                        R.string.appkit_license_national_korean,
                        URLEncoder.encode(query, "UTF-8"),
                        query
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            else -> ""
        }
    }

    private fun showMarkup(textView: DictionaryMarkupTextView, markup: String) {
        textView.visibility = VISIBLE
        textView.setMarkupText(markup)
        // Deferred until after layout because textView.layout and its ellipsis counts are not
        // ready right after the text is set.
        textView.post {
            showExpanderIfEllipsized(textView)
        }
    }

    init {
        textViews.forEach { textView ->
            textView.setTextSize(22F)
            textView.setTextColor(Color.WHITE)
            textView.ellipsize = TextUtils.TruncateAt.END
        }

        binding.quickTextView.onLink = {
            activity.onLinkClick(it)
        }

        binding.expandButton.apply {
            imageTint = Color.WHITE
            selectable = R.drawable.appkit_selectable_oval_white
            setOnClickListener {
                // The current icon decides what a tap does, so any code that changes imageId also
                // changes the button's behaviour.
                when (imageId) {
                    R.drawable.ic_round_keyboard_arrow_up_36 -> collapse()
                    R.drawable.ic_round_keyboard_arrow_down_36 -> expand()
                    R.drawable.ic_round_mail_outline_24 -> {
                        AppkitAnalyticsService.openMail(activity, activity.currentDictionary.label)
                    }
                }
            }
        }

        // Lets links in the HTML license note respond to taps.
        binding.noteTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
     */
    fun reset() {
        clearTexts()
        collapse()
        binding.expandButton.visibility = INVISIBLE
    }

    /**
     * The mail icon is set after showMarkup posts its ellipsis check, so by the time that check
     * runs it sees the mail icon and leaves the button alone.
     */
    fun showNotFound() {
        reset()
        val markup = ResourceColors.getString(R.string.appkit_not_found_data) + "\n" +
            ResourceColors.getString(R.string.appkit_use_web_dictionary)
        showMarkup(binding.quickTextView, markup)
        binding.expandButton.visibility = VISIBLE
        binding.expandButton.imageId = R.drawable.ic_round_mail_outline_24
    }

    /**
     * Uses only the main text view; the numbered views stay GONE after reset.
     */
    fun showSingle(markup: String, query: String, type: Int) {
        reset()
        showMarkup(binding.quickTextView, markup)
        showLicense(query, type)
    }

    fun showDouble(markup1: String, markup2: String, query: String, type: Int) {
        reset()
        showMarkup(binding.quick1TextView, markup1)
        showMarkup(binding.quick2TextView, markup2)
        showLicense(query, type)
    }

    /**
     * The third and fourth results are bound but stay hidden until the panel is expanded.
     */
    fun showQuad(markup1: String, markup2: String, markup3: String, markup4: String, query: String, type: Int) {
        reset()
        showMarkup(binding.quick1TextView, markup1)
        showMarkup(binding.quick2TextView, markup2)
        bindMarkup(binding.quick3TextView, markup3)
        bindMarkup(binding.quick4TextView, markup4)
        showLicense(query, type)
    }
}
