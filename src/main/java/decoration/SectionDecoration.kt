/*
 * Draws the header of the topmost visible row's section on top of a RecyclerView after its rows
 * are drawn. It keeps one inflated header view and rebinds, measures and lays it out only when the
 * section position changes. So clearCache must be called when the data behind a position changes,
 * or the stale header is drawn again.
 */
package decoration

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over it while its rows scroll.
 */
class SectionDecoration(private val callback: Callback) : RecyclerView.ItemDecoration() {
    interface Callback {
        fun getHeaderPosition(position: Int): Int
        fun getHeaderLayoutId(): Int
        fun isHeaderPosition(position: Int): Boolean
        fun bindHeader(header: View, position: Int)
    }

    private var header: View? = null
    /**
     * A value of -1 means no section is bound, so the next draw always rebinds.
     */
    private var headerPosition = -1

    fun clearCache() {
        headerPosition = -1
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val top = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(top)
        if (position == RecyclerView.NO_POSITION) return
        val view = header ?: LayoutInflater.from(parent.context)
            .inflate(callback.getHeaderLayoutId(), parent, false).also { header = it }
        val sectionPosition = callback.getHeaderPosition(position)
        if (sectionPosition != headerPosition) {
            callback.bindHeader(view, sectionPosition)
            headerPosition = sectionPosition
            // The header is never attached to the list. It is measured at the list's width and its
            // natural height and laid out at the origin, so that it can be drawn directly on the
            // canvas.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }
        c.save()
        // The next section's header pushes this one up as it reaches the top.
        val next = parent.getChildAt(1)
        val nextPosition = next?.let { parent.getChildAdapterPosition(it) } ?: RecyclerView.NO_POSITION
        // For example, with a header 40px tall and the next header's top at 25px, the canvas is
        // shifted by -15px, so the pinned header slides up as the next one arrives.
        if (next != null && nextPosition != RecyclerView.NO_POSITION && callback.isHeaderPosition(nextPosition) && next.top < view.height) {
            c.translate(0f, (next.top - view.height).toFloat())
        }
        view.draw(c)
        c.restore()
    }
}
