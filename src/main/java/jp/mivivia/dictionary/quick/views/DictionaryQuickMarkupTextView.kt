/*
 * Renders dictionary markup as styled text in a TextView. setMarkupText turns line-break tags into
 * newlines and strips ruby, reading and underline tags. convertTags then removes the earliest <s>,
 * <nf> or <g> tag pair on each pass and records the inner text's range in spannables. Each
 * recorded range is covered by a Span, a ReplacementSpan that draws its text in a white box, in a
 * white-bordered accent box, or beside a white circle. spannables is shared state filled during
 * conversion, so setMarkupText clears it before converting. All sizes are dp values, most derived
 * from a 20 dp base.
 */
package jp.mivivia.dictionary.quick.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.AppkitTypefaceService
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import utils.ResourceColors
import utils.DensityUtils
import utils.TextViewUtils

class DictionaryQuickMarkupTextView(context: Context) : AppCompatTextView(context, null) {

    /**
     * Each entry's start and end are offsets into the string as it stood just after that entry's
     * tag pair was removed.
     */
    private val spannables: MutableList<SpanEntry> = mutableListOf()

    init {
        TextViewUtils.setTextSizeSp(this, 20F)
        this.setTextColor(Color.WHITE)
        this.setLineSpacing(0F, 1.0f)
        this.includeFontPadding = false

        // Noto Sans JP is applied only under this application class; otherwise the default
        // typeface stays.
        if (AppkitApplication.getInstance() is DictionaryKanjiyomiApplication) {
            this.typeface = AppkitTypefaceService.getTypeface(AppkitTypefaceService.TYPE.NotoSansJP)
        }
    }

    // Replaces the earliest markup tag with a span, repeating until no tag is left.
    private fun convertTags(s: String) : String {
        // Each pass removes exactly one opening tag, so the recursion ends once no opening tag of
        // any SpanType remains.
        val spanTags = findTags(s)
        if (spanTags.isNotEmpty())
            return convertTags(replaceTag(s, spanTags[0]))
        else
            return s
    }

    private fun replaceTag(s: String, tag: SpanMatch) : String {
        // The third value is the first closing tag of this type anywhere in the string, so a
        // closing tag must follow the opening one or substring throws. For example, "a<s>12</s>b"
        // gives start 1, closing 6 and content "12".
        val info = Triple(s, tag.index, s.indexOf(tag.type.e))
        val firstHalf = info.first.substring(0, info.second)
        val content = extractContent(tag.type, info)
        // The opening tag is dropped, so content shifts left to the tag's old offset; in the
        // example the span covers 1..3 of "a12b".
        spannables.add(SpanEntry(Span(tag.type), info.second, info.second + content.length))
        val secondHalf = info.first.substring(info.third + tag.type.e.length, info.first.length)
        return "$firstHalf$content$secondHalf"
    }

    private fun extractContent(type: SpanType, data: Triple<String, Int, Int>) : String {
        val start = data.second + type.s.length
        val end = data.third
        return data.first.substring(start, end)
    }

    private fun findTags(s: String): List<SpanMatch> {
        val spanTags = mutableListOf<SpanMatch>()
        // Only the first occurrence of each type is found here; later occurrences are picked up on
        // later passes. Sorting makes index 0 the earliest tag of any type.
        for (tag in SpanType.values()) {
            val tagIndex = s.indexOf(tag.s)
            if (-1 < tagIndex) {
                spanTags.add(SpanMatch(tagIndex, tag))
            }
        }
        return spanTags.sortedBy { it.index }
    }

    // This view never consumes touch events.
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    fun setMarkupText(markupText: String) {
        spannables.clear()
        val original = markupText
                .replace("<br>", "\n")
                .replace("<ruby>", "")
                .replace("</ruby>", "")
        val cleanText = original
                .replace(Regex("<rt>.+?</rt>"), "")
                .replace("<u>", "")
                .replace("</u>", "")

        val spannableText = SpannableStringBuilder(convertTags(cleanText))

        for (spannable in spannables)
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
            spannableText.setSpan(spannable.span, spannable.start, spannable.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        setText(spannableText)
    }

    enum class SpanType(val s: String, val e: String) {
        S("<s>", "</s>"),
        NF("<nf>", "</nf>"),
        G("<g>", "</g>")
    }

    inner class SpanMatch(val index: Int, val type: SpanType)

    inner class SpanEntry(val span: Any, val start: Int, val end: Int)

    inner class Span(private val type: SpanType) : ReplacementSpan() {
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            // The given paint is restyled before measuring, so the reserved width uses the same
            // text size that draw uses.
            return computeWidth(measureWidth(paint, text, start, end)).toInt()
        }

        private fun measureWidth(paint: Paint, text: CharSequence, start: Int, end: Int): Float {
            return applyStyle(paint).measureText(text, start, end)
        }

        private fun computeWidth(measure: Float): Float {
            when (type) {
                SpanType.S -> {
                    // The box is text width plus 4 dp padding on each side, followed by 6 dp of
                    // extra gap; 40 px of text at 2 px per dp is 72 px.
                    return sectionSpacing + measure + sectionSpacing + sectionSpacing + verticalSpacing
                }
                SpanType.NF -> {
                    // The badge width is a fixed 22 dp whatever the text: a 20 dp base plus 2 dp
                    // of gap.
                    return DensityUtils.dpToPx(20F).toFloat() + badgeSpacing
                }
                SpanType.G -> {
                    return sectionSpacing + measure + sectionSpacing + sectionSpacing + verticalSpacing
                }
            }
        }

        /**
         * Mutates and returns the same paint. S sets a 14 dp size and the accent colour, G sets
         * only the size, and NF leaves the paint unchanged.
         */
        private fun applyStyle(paint: Paint) : Paint {
            when (type) {
                SpanType.S -> {
                    paint.textSize = (DensityUtils.dpToPx(20F) * 0.7).toFloat()
                    paint.color = ResourceColors.getColor(R.color.appkit_accent)
                }
                SpanType.G -> {
                    paint.textSize = (DensityUtils.dpToPx(20F) * 0.7).toFloat()
                }
                else -> {
                }
            }
            return paint
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            when (type) {
                SpanType.S -> {
                    // The box bottom sits 1 dp below the baseline and the box is 18 dp tall, so it
                    // spans y-17 dp to y+1 dp. The text baseline is raised 3.1 dp inside it.
                    val verticalInset = (DensityUtils.dpToPx(20F) * 0.1).toFloat() / 2.toFloat()
                    val boxHeight = (DensityUtils.dpToPx(20F) * 0.9).toFloat()

                    val textX = sectionSpacing + x
                    val textY = y.toFloat() - DensityUtils.dpToPx(3.1F)

                    val measure = applyStyle(paint).measureText(text, start, end)
                    val boxY = y.toFloat() + verticalInset
                    val right = sectionSpacing + x + measure + sectionSpacing

                    drawBox(canvas, RectF(x, boxY - boxHeight, right, boxY), Color.WHITE)

                    canvas.drawText(text, start, end, textX, textY,
                            applyStyle(paint))
                }
                SpanType.NF -> {
                    val verticalInset = (DensityUtils.dpToPx(20F) * 0.1).toFloat()
                    val circleWidth = (DensityUtils.dpToPx(20F) * 0.9).toFloat() / 2.toFloat()

                    val centerX = x + circleWidth
                    // With a 9 dp radius the centre sits 8 dp above the baseline, so the circle
                    // spans the same y-17 dp to y+1 dp as the S and G boxes.
                    val centerY = verticalInset / 2 + y.toFloat() - circleWidth

                    val circlePaint = Paint().apply {
                        color = Color.WHITE
                    }

                    canvas.drawCircle(centerX, centerY, circleWidth, circlePaint)

                    var textX = rubyOffset + x
                    var textY = y.toFloat() - verticalSpacing

                    var scale = 0.7
                    // Two or more characters get a smaller 0.6 scale, a 2 dp left offset and a
                    // baseline raised 4 dp. A single character uses 0.7, 5.5 dp and 2 dp.
                    if (1 < end - start) {
                        textX = x + badgeSpacing
                        textY = y.toFloat() - sectionSpacing
                        scale = 0.6
                    }

                    val numFrePaint = Paint().apply {
                        // The scale applies to the paint's current text size, not to the 20 dp
                        // base.
                        textSize = (paint.textSize * scale).toFloat()
                        color = ResourceColors.getColor(R.color.appkit_accent)
                    }
                    canvas.drawText(text, start, end, textX, textY, numFrePaint)
                }
                SpanType.G -> {
                    val verticalInset = (DensityUtils.dpToPx(20F) * 0.1).toFloat() / 2.toFloat()
                    val boxHeight = (DensityUtils.dpToPx(20F) * 0.9).toFloat()

                    val textX = sectionSpacing + x
                    val textY = y.toFloat() - DensityUtils.dpToPx(3.1F)

                    val measure = applyStyle(paint).measureText(text, start, end)
                    val boxY = y.toFloat() + verticalInset
                    val boxTop = boxY - boxHeight
                    val right = sectionSpacing + x + measure + sectionSpacing

                    drawBox(canvas, RectF(x, boxTop, right, boxY), Color.WHITE)
                    // The inner accent box is inset by borderWidth on every side, leaving a 1 dp
                    // white outline from the first box.
                    drawBox(canvas, RectF(x + borderWidth, boxTop + borderWidth, right - borderWidth, boxY - borderWidth), ResourceColors.getColor(R.color.appkit_accent))

                    canvas.drawText(text, start, end, textX, textY,
                            applyStyle(paint))
                }
            }
        }

        private fun drawBox(canvas: Canvas, rect: RectF, color: Int) {
            // A 2 dp corner radius is used for every box.
            val radius = DensityUtils.dpToPx(2F).toFloat()
            val paint = Paint().apply {
                this.color = color
            }
            canvas.drawRoundRect(rect, radius, radius, paint)
        }

    }

    companion object {
        /**
         * These pixel values are computed once, when the companion object is first initialised.
         */
        private val borderWidth = DensityUtils.dpToPx(1F)
        private val badgeSpacing = DensityUtils.dpToPx(2F)
        private val verticalSpacing = DensityUtils.dpToPx(2F)
        private val sectionSpacing = DensityUtils.dpToPx(4F)
        private val rubyOffset = DensityUtils.dpToPx(5.5F)
    }
}
