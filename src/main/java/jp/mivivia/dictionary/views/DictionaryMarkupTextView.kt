/*
 * Turns a small tag markup into styled, clickable text shown in a text view. setMarkupText first
 * flattens ruby, <br> and <u> markup, then applyMarkup repeatedly strips the earliest known tag
 * pair through applyTag. Each pass records a StyledRange over the tag's content and shifts the
 * ranges recorded before it, so every offset still points into the shrinking string. The list of
 * ranges is shared state across these passes and is cleared at the start of each setMarkupText
 * call. At the end each range becomes a span on the final text, and link spans report their
 * content through onLink.
 */
package jp.mivivia.dictionary.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.CharacterStyle
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import span.ColorSpan
import span.LinkSpan
import span.NoteSpan
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.style.DictionaryMarkupType
import utils.ResourceColors
import utils.TextViewUtils

class DictionaryMarkupTextView(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    /**
     * Offsets always refer to the latest intermediate string, never to the input.
     */
    private val ranges: MutableList<StyledRange> = mutableListOf()
    /**
     * Backing store for onLink.
     */
    private var onLinkListener: ((String) -> Unit)? = null

    /**
     * r: accent text on a white background; g below is the inverse.
     */
    private val rStyle: ColorSpan.ColorSpec = ColorSpan.ColorSpec(
        foregroundColor = ResourceColors.getColor(R.color.appkit_accent),
        backgroundColor = Color.WHITE,
        expandForeground = false,
    )
    private val gStyle: ColorSpan.ColorSpec = ColorSpan.ColorSpec(
        foregroundColor = Color.WHITE,
        backgroundColor = ResourceColors.getColor(R.color.appkit_accent),
        expandForeground = true,
    )
    /**
     * n and nf below are mirror images of each other in their text and dashed line colours.
     */
    private val nStyle: NoteSpan.NoteSpec = NoteSpan.NoteSpec(
        foregroundColor = Color.WHITE,
        dashedLineColor = ResourceColors.getColor(R.color.appkit_accent),
        expandForeground = true,
    )
    private val nfStyle: NoteSpan.NoteSpec = NoteSpan.NoteSpec(
        foregroundColor = ResourceColors.getColor(R.color.appkit_accent),
        dashedLineColor = Color.WHITE,
        expandForeground = false,
    )
    private val linkStyle: LinkSpan.LinkSpec = LinkSpan.LinkSpec(
        foregroundColor = Color.WHITE,
    )

    /**
     * Fixed look: 20sp white text with no extra line spacing.
     */
    init {
        TextViewUtils.setTextSizeSp(this, 20f)
        setTextColor(Color.WHITE)
        setLineSpacing(0f, 1f)
    }

    // Replaces the earliest tag repeatedly until no known tag remains.
    private fun applyMarkup(markupText: String): String {
        val tags = findTags(markupText)
        if (tags.isNotEmpty()) {
            return applyMarkup(applyTag(markupText, tags[0]))
        }
        return markupText
    }

    private fun applyTag(markupText: String, model: MarkupMatch): String {
        // Holds the text, the index of the start tag, and the index of the first end tag found in
        // the text.
        var data = Triple(markupText, model.index, markupText.indexOf(model.type.end))
        val firstPart = data.first.substring(0, data.second)
        val secondPart = extractContent(model.type, data)
        // Earlier ranges must be remapped before the tags are removed. For "<g>x<r>y</r></g>", the
        // g range is 0..9 after the first pass. When the r tag at index 1 is removed, the g end at
        // 9 lies past the </r> at 5, so it becomes 9-3-4=2. The new r range is 1..2 over the final
        // text "xy".
        for (i in ranges.indices) {
            val r = ranges[i]
            ranges[i] = StyledRange(r.span, shiftOffset(r.start, model.type, data), shiftOffset(r.end, model.type, data))
        }

        // The new range is added after the shift loop, so it is not shifted itself. BR and any
        // other type not listed here get no span.
        when (model.type) {
            DictionaryMarkupType.R -> ranges.add(
                StyledRange(
                    span = ColorSpan(rStyle),
                    start = data.second,
                    end = data.second + secondPart.length
                )
            )

            DictionaryMarkupType.G -> ranges.add(
                StyledRange(
                    span = ColorSpan(gStyle),
                    start = data.second,
                    end = data.second + secondPart.length
                )
            )

            DictionaryMarkupType.N -> ranges.add(
                StyledRange(
                    span = NoteSpan(nStyle),
                    start = data.second,
                    end = data.second + secondPart.length
                )
            )

            DictionaryMarkupType.NF -> ranges.add(
                StyledRange(
                    span = NoteSpan(nfStyle),
                    start = data.second,
                    end = data.second + secondPart.length
                )
            )

            // The listener is looked up when the link is clicked, so an onLink set after
            // setMarkupText still takes effect. It receives the content as it stood when this tag
            // was removed.
            DictionaryMarkupType.L -> ranges.add(
                StyledRange(
                    span = LinkSpan(
                        style = linkStyle,
                        clickListener = {
                            onLink?.also { it(secondPart) }
                        }
                    ),
                    start = data.second,
                    end = data.second + secondPart.length
                )
            )

            else -> Unit
        }

        // Everything after the end tag. It is joined to the text before the start tag and the
        // content, which leaves both tags out.
        val thirdPart = data.first.substring(
            startIndex = data.third + model.type.end.length,
            endIndex = data.first.length
        )

        return "$firstPart$secondPart$thirdPart"
    }

    /**
     * Takes the text between the end of the start tag and the end-tag index. Inner tags in it are
     * handled in later passes.
     */
    private fun extractContent(
        tag: DictionaryMarkupType,
        data: Triple<String, Int, Int>,
    ): String = data.first.substring(data.second + tag.start.length, data.third)

    /**
     * Offsets at or before the start tag stay unchanged. Offsets inside the content lose the
     * start-tag length, and offsets after the end tag lose both tag lengths.
     */
    private fun shiftOffset(offset: Int, tag: DictionaryMarkupType, data: Triple<String, Int, Int>): Int = when {
        offset <= data.second -> offset
        offset <= data.third -> offset - tag.start.length
        else -> offset - tag.start.length - tag.end.length
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches go to the default handling, which passes them to the movement method.
        return super.onTouchEvent(event)
    }

    private fun findTags(markupText: String): List<MarkupMatch> {
        val tagMatches: MutableList<MarkupMatch> = mutableListOf()
        // Only the first occurrence of each type is recorded. Repeated tags are found again in
        // later passes.
        for (tag in DictionaryMarkupType.values()) {
            val tagIdx = markupText.indexOf(tag.start)
            if (-1 < tagIdx) {
                tagMatches.add(MarkupMatch(tagIdx, tag))
            }
        }
        // Sorting by position lets applyMarkup take the earliest tag, so outer tags are removed
        // before the tags nested in them.
        return tagMatches.sortedBy { it.index }
    }

    /**
     * Keeps the ruby base text and drops readings. For example, "<ruby>漢<rt>かん</rt></ruby>"
     * becomes "漢". The lazy match removes each <rt> separately.
     */
    private fun stripRuby(text: String): String =
        text.replace("<br>", "\n")
            .replace("<ruby>", "")
            .replace("</ruby>", "")
            .replace("<rt>.+?</rt>".toRegex(), "")
            .replace("<u>", "")
            .replace("</u>", "")

    inner class StyledRange(
        val span: CharacterStyle,
        val start: Int,
        val end: Int,
    )

    inner class MarkupMatch(
        val index: Int,
        val type: DictionaryMarkupType,
    )

    var onLink: ((String) -> Unit)?
        set(value) {
            onLinkListener = value
        }
        get() = onLinkListener

    fun setMarkupText(markupText: String) {
        // Ranges left over from earlier text would carry offsets that are now wrong.
        ranges.clear()

        // Stripping must come first, because range offsets are computed on the text as it stands
        // after stripping.
        val styled = stripRuby(markupText).let(::applyMarkup)

        SpannableStringBuilder(styled).also {
            ranges.forEach { r ->
                it.setSpan(
                    r.span,
                    r.start,
                    r.end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }.also(::setText)

        // A link movement method is installed whenever there is any range, not only links; with no
        // ranges the view has none.
        movementMethod = null
        if (ranges.isNotEmpty()) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
