/*
 * Stacks a full-size background view under a drawing view inside a frame and passes clear, undo,
 * the stroke log and the stroke callbacks straight through to the drawing view. The stroke width
 * is kept here and forwarded to the drawing view whenever it is set.
 */
package jp.co.valmera.appkit.tegaki.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout

class AppkitTegakiGuideView(context: Context) : FrameLayout(context) {
    private val tegakiView = AppkitTegakiDrawView(context)

    /**
     * ストローク幅
     */
    var strokeWidth: Float = 12f
        set(value) {
            tegakiView.setStrokeWidth(value)
            field = value
        }

    init {
        addView(AppkitTegakiBackgroundView(context), FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        tegakiView.apply {
            // A property initializer does not run its setter, so the drawing view is given the
            // same 12f here to match strokeWidth's starting value.
            setStrokeWidth(12f)
        }
        // Added after the background, so it is drawn on top and is offered touches first.
        addView(tegakiView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
    }

    fun clear() {
        tegakiView.clear()
    }

    fun undo() {
        tegakiView.undo()
    }

    fun getStrokeLog(): String {
        return tegakiView.getStrokeLog()
    }

    /**
     * ストローク開始時
     */
    fun setOnStrokeStart(onStrokeStart: (AppkitTegakiDrawView) -> Unit) {
        tegakiView.onStrokeStart = onStrokeStart
    }

    /**
     * ストロークの途中経過の通知
     */
    fun setOnStrokeUpdate(onStrokeUpdate: (AppkitTegakiDrawView) -> Unit) {
        tegakiView.onStrokeUpdate = onStrokeUpdate
    }
}
