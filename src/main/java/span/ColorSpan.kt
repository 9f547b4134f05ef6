/*
 * Character style that sets the text colour, background colour and fake bold from one ColorSpec
 * whenever the run is drawn.
 */
package span

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * 文字色と背景色の装飾。expandForegroundのときは文字を太くする。
 */
class ColorSpan(private val spec: ColorSpec) : CharacterStyle() {
    class ColorSpec(val foregroundColor: Int, val backgroundColor: Int, val expandForeground: Boolean)

    override fun updateDrawState(tp: TextPaint) {
        tp.color = spec.foregroundColor
        tp.bgColor = spec.backgroundColor
        tp.isFakeBoldText = spec.expandForeground
    }
}
