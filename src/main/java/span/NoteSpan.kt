/*
 * Replacement span that draws the text in the note colour with a dashed line under it, using
 * copies of the given paint so that paint stays unchanged.
 */
package span

import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * 注記の装飾。文字色で書き、下に破線(dashedLineColor)を引く。expandForegroundのときは文字を太くする。
 */
class NoteSpan(private val spec: NoteSpec) : ReplacementSpan() {
    class NoteSpec(val foregroundColor: Int, val dashedLineColor: Int, val expandForeground: Boolean)

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        Math.round(paint.measureText(text, start, end))

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val line = Paint(paint).apply {
            color = spec.dashedLineColor
            style = Paint.Style.STROKE
            // Line and dashes scale with the text: at text size 24 the stroke is 2 px, with dashes
            // 4 px long and gaps of 2 px.
            strokeWidth = paint.textSize / 12
            pathEffect = DashPathEffect(floatArrayOf(paint.textSize / 6, paint.textSize / 12), 0f)
        }
        val text2 = Paint(paint).apply {
            color = spec.foregroundColor
            isFakeBoldText = spec.expandForeground
        }
        canvas.drawText(text, start, end, x, y.toFloat(), text2)
        /**
         * The line sits half the descent below the baseline, so a descent of 6 puts it 3 px under
         * y.
         */
        val lineY = y + paint.descent() / 2
        canvas.drawLine(x, lineY, x + paint.measureText(text, start, end), lineY, line)
    }
}
