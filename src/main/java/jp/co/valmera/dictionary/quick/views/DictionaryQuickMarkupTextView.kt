/*
 * Turns dictionary markup into a styled text view that does not take touches. setMarkupText drops
 * line-break, ruby, reading and underline tags. stripMarkup then removes the earliest remaining
 * <s>, <n> or <g> pair, one pair per pass, and records where its inner text lands in the stripped
 * string. The records collect in the spans list, which is cleared first and applied as MarkupSpan
 * replacements once no tags remain. Each MarkupSpan reports its width through getSize and draws
 * its own background and text: a white rounded box for S, a white circle for N, and a white-rimmed
 * accent box for G.
 */
package jp.co.valmera.dictionary.quick.views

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
import app.BaseApplication
import jp.co.valmera.appkit.services.AppkitTypefaceService
import jp.co.valmera.dictionary.R
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import utils.DensityUtils
import utils.ResourceColors
import utils.TextViewUtils

/**
 * 辞書項目表示：タグ付けされたテキストをデコードして描画する
 */
@Suppress("MayBeConstant")
class DictionaryQuickMarkupTextView(context: Context)
    : AppCompatTextView(context, null)
{
    /**
     * デコードされたタグのenum表現
     * @param s 開始タグ文字列
     * @param e 終了タグ文字列
     */
    enum class SpanType(val s: String, val e: String)
    {
        /**
         * Each constant pairs an opening and a closing tag. findSpans searches for s and
         * extractSpan searches for e, so both strings must match the markup exactly.
         */
        S("<s>", "</s>"),
        N("<n>", "</n>"),
        G("<g>", "</g>")
    }

    /**
     * デコードされたタグ
     * @param index 位置
     * @param type タグ種別
     */
    class SpanMatch(val index: Int, val type: SpanType)

    /**
     * デコードされたタグの位置に基づくソート
     */
    private class PositionComparator : Comparator<SpanMatch>
    {
        override fun compare(o1: SpanMatch, o2: SpanMatch): Int
        {
            // Sorts ascending by index. Two matches never tie, because the three opening tags
            // cannot start at the same position.
            return compareValues(o1.index, o2.index)
        }
    }

    /**
     * デコードしたタグのデータを保持
     * @param span タグのデータ
     * @param start タグを取り除いたテキストでのデータの開始位置
     * @param end タグを取り除いたテキストでのデータの終了位置
     */
    class SpanEntry(val span: Any, val start: Int, val end: Int)

    /**
     * デコードしたタグのデータ
     */
    private val spans = ArrayList<SpanEntry>()

    /** イニシャライザ */
    init
    {
        // 表示スタイルを設定する
        TextViewUtils.setTextSizeSp(this, 20f)
        setTextColor(Color.WHITE)
        setLineSpacing(0f, 1f)
        includeFontPadding = false

        // 日本語フォントを適用
        val application = BaseApplication.context
        // The Noto Sans JP typeface is applied only when the running application is
        // DictionaryKanjiyomiApplication; otherwise the default typeface stays.
        if(application is DictionaryKanjiyomiApplication) {
            typeface = AppkitTypefaceService.getTypeface(AppkitTypefaceService.TYPE.NotoSansJP)
        }
    }

    /**
     * この表示オブジェクトはタッチを受け付けないようにする
     * @param event タッチイベント
     * @return 常にfalse：タッチを処理しない
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean
    {
        // Returning false leaves every touch unhandled, so the event goes on to the parent view.
        return false
    }

    /**
     * マークアップタグをデコードしてテキストに適用する
     * @param markupText マークアップタグを含むテキスト
     */
    fun setMarkupText(markupText: String)
    {
        // テキストのデコード
        spans.clear()
        // <br> becomes a newline and the ruby wrappers vanish, which leaves each base text next to
        // its <rt> reading.
        val removedTagsText = markupText
            .replace("<br>", "\n")
            .replace("<ruby>", "")
            .replace("</ruby>", "")
        // The non-greedy match removes each reading separately, so
        // "<ruby>漢<rt>かん</rt>字<rt>じ</rt></ruby>" ends as "漢字". Because . does not match a newline,
        // a reading that contains a <br> stays in the text.
        val tokenizeText = Regex("<rt>.+?</rt>").replace(removedTagsText, "")
            .replace("<u>", "")
            .replace("</u>", "")
        // stripMarkup fills spans as a side effect, so spans may be read only after this call
        // returns.
        val spannableString = SpannableStringBuilder(stripMarkup(tokenizeText))
        // Offsets refer to the fully stripped string. For example, "ab<s>cd</s>e<n>1</n>" gives
        // "abcde1" with S at 2..4 and N at 5..6.
        spans.forEach { spannableString.setSpan(it.span, it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        this.text = spannableString
    }

    /**
     * マークアップタグを取り除く
     * @param text マークアップタグを含むテキスト
     * @return マークアップタグを取り除いたテキスト
     */
    private fun stripMarkup(text: String): String
    {
        // デコードするタグを発見する
        val spanPositions = findSpans(text)

        // 最初に発見したタグの処理
        return if(spanPositions.isNotEmpty()){
            // Each pass removes one tag pair and then recurses. An earlier entry keeps valid
            // offsets as long as every later tag lies after it, that is, when tagged runs follow
            // one another without nesting.
            stripMarkup(extractSpan(text, spanPositions[0]))
        }
        else{
            // No opening tag is left, so this text is final.
            text
        }
    }

    /**
     * 最初の１つのタグをデコードして取り除く
     * @param text マークアップタグを含むテキスト
     * @param match 位置に対するタグ
     */
    private fun extractSpan(text: String, match: SpanMatch): String
    {
        // 開始・終了タグ位置の特定
        val (header, begin, end) = Triple(text, match.index, text.indexOf(match.type.e))

        // タグ以前・以降とタグの内部に分ける
        val prev = header.substring(0, begin)
        // The closing tag taken is the first one anywhere in the text. Pairing therefore holds
        // when tags of one type appear in order. The entry recorded below covers the inner text at
        // its position after the opening tag is cut.
        val spanText = spanContent(match.type, Triple(header, begin, end))

        // スタイルの適用
        spans.add(SpanEntry(MarkupSpan(match.type), begin, begin + spanText.length))

        // 再結合
        return prev + spanText + header.substring(end + match.type.e.length, header.length)
    }

    /**
     * タグの内部テキストを取得する
     * @param type タグ種別
     * @param prev テキスト、開始タグ位置、終了タグ位置
     */
    private fun spanContent(type: SpanType, prev: Triple<String, Int, Int>): String
    {
        // Inner text starts right after the opening tag. For "x<n>12</n>", begin is 1, so the text
        // runs from 4 up to the closing tag at 6, which gives "12".
        return prev.first.substring(prev.second + type.s.length, prev.third)
    }

    /**
     * 位置順にソートされたデコード対象のタグのリスト
     * @param text マークアップタグを含むテキスト
     * @return ソートされた順序のタグの位置
     */
    private fun findSpans(text: String): List<SpanMatch>
    {
        // タイプごとの開始タグ位置収集
        val info = ArrayList<SpanMatch>()
        // Only the first occurrence of each type is collected, so there are at most three matches.
        // Later repeats are found on a later pass, once the earlier pair is gone.
        SpanType.entries.forEach {
            val index = text.indexOf(it.s)
            if (index > -1) {
                info.add(SpanMatch(index, it))
            }
        }

        // 開始位置によってソートする
        return info.sortedWith(PositionComparator())
    }

    /**
     * These sizes are converted from dp a single time, when the companion object is first used,
     * and all spans share them.
     */
    companion object {
        /** 背景の角丸 */
        private const val CORNER_RADIUS = 2f

        /** 枠線の太さの既定保持 */
        private val borderWidth: Int = DensityUtils.dpToPx(1f)

        /** 振り仮名の構成定義 */
        private val rubyInsetX: Int = DensityUtils.dpToPx(2f)
        private val rubyInsetY: Int = DensityUtils.dpToPx(2f)

        /** 英訳の構成定義 */
        private val horizontalPadding: Int = DensityUtils.dpToPx(4f)

        /** 振り仮名の構成定義 */
        private val longRubyOffsetY: Int = DensityUtils.dpToPx(5f)
        /**
         * For N text of more than one character, rubyInsetX and longRubyOffsetY place it; a single
         * character uses rubyOffsetX and rubyInsetY.
         */
        private val rubyOffsetX: Int = DensityUtils.dpToPx(5.5f)
    }

    /**
     * タグのデータ
     * @param type タグの種別
     */
    class MarkupSpan(private val type: SpanType) : ReplacementSpan()
    {
        /**
         * 角丸背景をつけて描く
         * @param canvas 描画対象
         * @param rect 角丸描画範囲
         * @param color 背景色
         */
        private fun drawRoundedBackground(canvas: Canvas, rect: RectF, color: Int)
        {
            // 描画設定
            val cornerRadius = DensityUtils.dpToPx(CORNER_RADIUS).toFloat()
            // A fresh Paint is made on each call and carries only the colour, with the default
            // fill style.
            val paint = Paint().apply {
                this.color = color
            }

            // 指定された描画範囲、角丸、背景色で描画
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }

        /**
         * デコードされたタグに対応する幅を算出する
         * @param width 内部テキストをmeasureしたテキストサイズ
         * @return 幅
         */
        private fun getSpanWidth(width: Float): Float
        {
            return when(type) {
                SpanType.S, SpanType.G -> {
                    // Padding is reserved three times, plus rubyInsetY, but draw fills only the
                    // width plus two paddings. At density 2, text 40px wide gives 8+40+8+8+4 =
                    // 68px, of which 56px is boxed.
                    horizontalPadding + width + horizontalPadding + horizontalPadding + rubyInsetY
                }
                SpanType.N -> {
                    // N ignores its text: the width is always 2dp plus 20dp, for example 44px at
                    // density 2, which holds the 18dp circle.
                    rubyInsetX + DensityUtils.dpToPx(20f) * 1f
                }
            }
        }

        /**
         * デコードされたタグに対応するpaintに修正する
         * @param paint 元のpaint
         * @return 修正後のpaint
         */
        private fun applyMarkupPaint(paint: Paint): Paint
        {
            // The incoming paint is changed in place and returned. The values are set absolutely,
            // so calling this again gives the same result.
            when(type) {
                SpanType.S -> {
                    paint.textSize = (DensityUtils.dpToPx(20f) * 0.7).toFloat()
                    paint.color = ResourceColors.getColor(R.color.appkit_accent)
                }
                SpanType.G -> {
                    paint.textSize = (DensityUtils.dpToPx(20f) * 0.7).toFloat()
                }
                // N leaves the paint untouched; draw builds its own scaled paint instead.
                SpanType.N -> {
                    // 除外
                }
            }
            return paint
        }

        /**
         * デコードされたタグの内部テキストサイズの算出結果を取得する
         * @param paint ペイント
         * @param text 描画対象
         * @param start 開始位置
         * @param end 終了位置
         * @return 内部テキストサイズ
         */
        private fun measureMarkupText(paint: Paint, text: CharSequence, start: Int, end: Int): Float
        {
            // S and G are measured at the reduced size, the same size drawText later uses.
            return applyMarkupPaint(paint).measureText(text, start, end)
        }

        /**
         * デコードされたタグの内部テキストを描画する
         * @param canvas UI上の描画対応
         * @param text タグ含むテキスト
         * @param start タグ開始位置
         * @param end タグ終了位置
         * @param x テキストを描画するX座標
         * @param top 行の上辺
         * @param baseline ベースラインY座標
         * @param bottom 行の底辺
         * @param paint テキストペイント
         */
        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, baseline: Int, bottom: Int, paint: Paint)
        {
            when(type) {
                SpanType.S -> {
                    // margin is 1dp and radius is really the box height of 18dp, so the box runs
                    // from 17dp above the baseline to 1dp below it.
                    val margin = (DensityUtils.dpToPx(20f) * 0.1).toFloat() / 2
                    val radius = (DensityUtils.dpToPx(20f) * 0.9).toFloat()
                    drawRoundedBackground(
                        canvas,
                        RectF(
                            x,
                            baseline + margin - radius,
                            x + horizontalPadding + measureMarkupText(paint, text, start, end) + horizontalPadding,
                            baseline + margin
                        ), Color.WHITE
                    )
                    // The text starts one padding in from the box edge and 3.1dp above the
                    // baseline.
                    canvas.drawText(text, start, end, x + horizontalPadding, baseline.toFloat() - DensityUtils.dpToPx(3.1f), applyMarkupPaint(paint))
                }
                SpanType.N -> {
                    // Here margin is 2dp and radius is 9dp, so the circle's centre sits 8dp above
                    // the baseline and its bottom 1dp below it.
                    val margin = (DensityUtils.dpToPx(20f) * 0.1).toFloat()
                    val radius = (DensityUtils.dpToPx(20f) * 0.9).toFloat() / 2
                    canvas.drawCircle(
                        x + radius,
                        margin / 2 + baseline - radius,
                        radius,
                        Paint().apply { color = Color.WHITE })
                    // At density 2 with a 40px paint, two characters are drawn at x+4,
                    // baseline-10, size 24, and one character at x+11, baseline-4, size 28.
                    val rubyCorrectX = if (1 < end - start) {
                        x + rubyInsetX
                    } else {
                        x + rubyOffsetX
                    }
                    val rubyCorrectY = if (1 < end - start) {
                        baseline.toFloat() - longRubyOffsetY
                    } else {
                        baseline.toFloat() - rubyInsetY
                    }
                    canvas.drawText(
                        text, start, end, rubyCorrectX, rubyCorrectY,
                        Paint().apply {
                            val scale = if (1 < end - start) {
                                0.6
                            } else {
                                0.7
                            }
                            textSize = (paint.textSize * scale).toFloat()
                            color = ResourceColors.getColor(R.color.appkit_accent)
                        })
                }
                SpanType.G -> {
                    val margin = (DensityUtils.dpToPx(20f) * 0.1).toFloat() / 2
                    val radius = (DensityUtils.dpToPx(20f) * 0.9).toFloat()
                    // The white outer box, followed by the accent box inset by borderWidth on
                    // every side, leaves a white rim 1dp wide.
                    drawRoundedBackground(
                        canvas,
                        RectF(
                            x,
                            baseline + margin - radius,
                            x + horizontalPadding + measureMarkupText(paint, text, start, end) + horizontalPadding,
                            baseline + margin
                        ), Color.WHITE
                    )
                    drawRoundedBackground(
                        canvas,
                        RectF(
                            x + borderWidth,
                            baseline + margin - radius + borderWidth,
                            x + horizontalPadding + measureMarkupText(paint, text, start, end) + horizontalPadding - borderWidth,
                            baseline + margin - borderWidth),
                        ResourceColors.getColor(R.color.appkit_accent)
                    )
                    // G text keeps the colour of the incoming paint; only its size is reduced.
                    canvas.drawText(text, start, end, x + horizontalPadding, baseline.toFloat() - DensityUtils.dpToPx(3.1f), applyMarkupPaint(paint))
                }
            }
        }

        /**
         * デコードされたタグの内部テキストのサイズを決定する
         * @param paint ペイント
         * @param text テキスト
         * @param start 開始位置
         * @param end 終了位置
         * @param fm フォントメトリクス
         * @return 決定された幅
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int
        {
            // Only the width is returned. fm is not touched, so the surrounding text sets the line
            // height.
            return getSpanWidth(measureMarkupText(paint, text, start, end)).toInt()
        }
    }

}
