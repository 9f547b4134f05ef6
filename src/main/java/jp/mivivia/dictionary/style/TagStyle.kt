/*
 * Replacement span that paints a shape behind tagged text and then the text itself, using the
 * paint the line hands it, and restores that paint's colour afterwards.
 */
package jp.mivivia.dictionary.style

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * タグ付きの文字列の装飾。背景の形はタグで決まる(ROUND・CIRCLEは角丸、OUTLINEは枠線、ほかは四角)。
 * 色が-1のときは文字の色を使う。
 */
class TagStyle(val tag: DictionaryTag.Type, val backgroundColor: Int, val textColor: Int) : ReplacementSpan() {

    /**
     * The width is the bare text width, so the shape has no padding; fm is left alone, so the line
     * height does not change.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(paint.measureText(text, start, end))

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val textPaintColor = paint.color
        val rect = RectF(x, top.toFloat(), x + paint.measureText(text, start, end), bottom.toFloat())
        // Half the height gives round ends: a run 40 px high gets radius 20.
        val radius = if (tag == DictionaryTag.Type.ROUND || tag == DictionaryTag.Type.CIRCLE) rect.height() / 2 else 0f
        paint.color = if (backgroundColor == -1) textPaintColor else backgroundColor
        paint.style = if (tag == DictionaryTag.Type.OUTLINE) Paint.Style.STROKE else Paint.Style.FILL
        canvas.drawRoundRect(rect, radius, radius, paint)
        // Back to FILL before the text, or an OUTLINE tag would draw hollow glyphs.
        paint.style = Paint.Style.FILL
        paint.color = if (textColor == -1) textPaintColor else textColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.color = textPaintColor
    }
}
