/*
 * Builds the handwriting pad's backdrop by stacking two image views that both fill the frame. The
 * first is a background drawable tinted white, and the second is a border drawable tinted light
 * gray.
 */
package jp.co.valmera.appkit.tegaki.view

import utils.ResourceColors

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import jp.co.valmera.appkit.tegaki.R

class AppkitTegakiBackgroundView(context: Context) : FrameLayout(context, null) {

    init {
        addView(
                AppCompatImageView(context).apply {
                    setBackgroundResource(R.drawable.appkit_tegaki_background)
                    backgroundTintList = ResourceColors.toColorStateList(Color.WHITE)
                },
                LayoutParams(MATCH_PARENT,
                        MATCH_PARENT)
        )

        // This view is added second, so the border is drawn over the white fill.
        addView(
                AppCompatImageView(context).apply {
                    setBackgroundResource(R.drawable.appkit_tegaki_border)
                    backgroundTintList = ResourceColors.getColorStateList(R.color.appkit_gray_light)
                },
                LayoutParams(MATCH_PARENT,
                        MATCH_PARENT)
        )
    }
}
