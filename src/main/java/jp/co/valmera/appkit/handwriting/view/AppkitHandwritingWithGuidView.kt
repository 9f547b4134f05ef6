/*
 * Stacks an AppkitHandwritingGuidView beneath an AppkitHandwritingView in one FrameLayout, both
 * filling the parent, so strokes draw over it; focus is blocked for the container and its
 * children.
 */
package jp.co.valmera.appkit.handwriting.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

class AppkitHandwritingWithGuidView(context: Context) :FrameLayout(context, null) {
    val  handwritingView : AppkitHandwritingView

    init {
        this.isFocusable = false
        this.isFocusableInTouchMode = false
        this.descendantFocusability = FOCUS_BLOCK_DESCENDANTS

        // Added first, so it is drawn below the handwriting view.
        addView(AppkitHandwritingGuidView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        this.handwritingView = AppkitHandwritingView(context)

        addView(this.handwritingView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

    }
}
