package jp.co.valmera.appkit.view

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import jp.co.valmera.appkit.R
import util.ColorResolver
import util.DpUtils
import util.TextStyleUtils

@Suppress("unused", "UNUSED_PARAMETER")
class AppkitSegmentedView protected constructor() : LinearLayout(null) {

    var listener: SelectionListener?
        get() = null
        set(value) {}

    var maxLength: Int = 0

    var selectedTextColor: Int = 0
    var textColor: Int = 0
    var textSize: Float = 0f

    var selectedButtonColor: Int = 0
    var buttonColor: Int = 0

    /**
     * Must be within 0 until the number of items, because updateSelection indexes buttons with it.
     */
    var selectedIndex: Int = 0
        set(value) {
            field = value
            updateSelection(value)
        }

    fun setup(items: List<String>) {

        buttons.clear()
        removeAllViews()

        // Width scales with the longest expected label: with textSize 14 and maxLength 4, about 14
        // × 4 + 8 = 64 dp, and height about 14 × 1.6 = 22.4 dp.
        val width = (DpUtils.dpToPx(textSize) * maxLength) + DpUtils.dpToPx(8f)
        val height = (DpUtils.dpToPx(textSize) * 1.6).toInt()
        items.forEachIndexed { index, item ->
            AppkitButton(context).apply {
                text = item
                gravity = Gravity.CENTER
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                backgroundId = when (item) {
                    items.first() -> R.drawable.appkit_background_rectangle_start
                    items.last() -> R.drawable.appkit_background_rectangle_end
                    else -> R.drawable.appkit_background_square
                }
                // Each button captures its own index, so a tap selects that segment.
                setOnClickListener { selectedIndex = index }
                TextStyleUtils.applyTextSize(this, this@AppkitSegmentedView.textSize)
                layoutParams = LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                minimumHeight = height

            }.also {
                addView(it)
                buttons.add(it)
            }
        }

        // Resets to the first segment, and also applies the tints. With an empty list no button
        // exists and nothing is tinted.
        selectedIndex = 0
    }

    private val buttons: MutableList<AppkitButton> = mutableListOf()

    private fun updateSelection(selectedIndex: Int) {
        buttons.forEach { button ->
            if (button == buttons[selectedIndex]) {
                button.setTextTint(selectedTextColor)
                button.setBackgroundTint(selectedButtonColor)
            } else {
                button.setTextTint(textColor)
                button.setBackgroundTint(buttonColor)
            }
        }
    }

    fun setBackgroundTint(color: Int) {
        backgroundTintList = ColorResolver.toColorStateList(color)
    }

    interface SelectionListener
}
