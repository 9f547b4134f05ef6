/*
 * Clickable span drawn underlined in the spec's colour instead of the default link colour; a tap
 * on its text runs clickListener.
 */
package span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * リンクの装飾。押されるとclickListenerを呼ぶ。
 */
class LinkSpan(private val style: LinkSpec, private val clickListener: () -> Unit) : ClickableSpan() {
    class LinkSpec(val foregroundColor: Int)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = style.foregroundColor
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) = clickListener()
}
