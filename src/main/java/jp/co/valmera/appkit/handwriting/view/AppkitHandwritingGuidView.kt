/*
 * Builds a FrameLayout that stacks two image views, each filling the whole layout. The first shows
 * a background drawable tinted white. The second shows a border drawable tinted light gray and is
 * drawn on top because it is added last.
 */
package jp.co.valmera.appkit.handwriting.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import app.BaseApplication

import jp.co.valmera.appkit.handwriting.R

/**
 * タッチ入力領域 ガイドView
 */
class AppkitHandwritingGuidView(
    context: Context
) : FrameLayout(context, null) {
    init {
        addView(
            AppCompatImageView(context).apply {
                setBackgroundResource(R.drawable.appkit_tegaki_background)
                // The white tint replaces the drawable's own colours, so the drawable supplies
                // only the shape.
                backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            },
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )

        addView(
            AppCompatImageView(context).apply {
                setBackgroundResource(R.drawable.appkit_tegaki_border)
                // The gray is resolved through the application-wide context rather than through
                // the view's own context.
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(BaseApplication.context, R.color.appkit_gray_light)
                )
            },
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }
}
