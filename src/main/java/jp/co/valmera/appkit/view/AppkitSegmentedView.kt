/*
 * Builds a row of text buttons, one per item, and keeps one of them highlighted. setup rebuilds
 * the buttons from a list, sizing them from textSize and maxLength, and resets selectedIndex to 0.
 * Setting selectedIndex, from code or a button tap, recolors every button with either the selected
 * or the plain text and button colors. The size and color fields are read only when setup or a
 * selection runs, so they must be set before setup to take effect.
 */
package jp.co.valmera.appkit.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import jp.co.valmera.appkit.R
import extensions.applyTextSize
import utils.DensityUtils
import utils.ResourceColors

@Suppress("unused", "UNUSED_PARAMETER")
class AppkitSegmentedView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    var listener: SelectionListener?
        get() = null
        set(value) {}

    var maxLength: Int = 0

    var selectedTextColor: Int = 0
    var textColor: Int = 0
    var textSize: Float = 0f

    var selectedButtonColor: Int = 0
    var buttonColor: Int = 0

    var selectedIndex: Int = 0
        set(value) {
            field = value
            updateSelection(value)
        }

    fun setup(items: List<String>) {

        buttons.clear()
        removeAllViews()

        // Each button is wide enough for maxLength characters plus an 8dp margin, e.g. if dpToPx
        // doubles values, textSize 14 and maxLength 3 give 28 * 3 + 16 = 100 px.
        val width = (DensityUtils.dpToPx(textSize) * maxLength) + DensityUtils.dpToPx(8f)
        // The minimum height is 1.6 times the text size in pixels, truncated, e.g. 28 * 1.6 = 44.8
        // becomes 44.
        val height = (DensityUtils.dpToPx(textSize) * 1.6).toInt()
        items.forEachIndexed { index, item ->
            AppkitButton(context).apply {
                text = item
                gravity = Gravity.CENTER
                setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                // The shape is chosen by comparing the text, not the index, so any item equal to
                // the first item gets the start shape, and a single item also gets the start
                // shape.
                backgroundId = when (item) {
                    items.first() -> R.drawable.appkit_background_rectangle_start
                    items.last() -> R.drawable.appkit_background_rectangle_end
                    else -> R.drawable.appkit_background_square
                }
                // Each button keeps its own index, so a tap routes through the selectedIndex
                // setter and recolors the whole row.
                setOnClickListener { selectedIndex = index }
                applyTextSize(this@AppkitSegmentedView.textSize)
                layoutParams = LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
                minimumHeight = height

            }.also {
                addView(it)
                buttons.add(it)
            }
        }

        selectedIndex = 0
    }

    private val buttons: MutableList<AppkitButton> = mutableListOf()

    /**
     * selectedIndex must be within the buttons built by the last setup, because
     * buttons[selectedIndex] is read for each button.
     */
    private fun updateSelection(selectedIndex: Int) {
        buttons.forEach { button ->
            if (button == buttons[selectedIndex]) {
                button.textTint = selectedTextColor
                button.backgroundTint = selectedButtonColor
            } else {
                button.textTint = textColor
                button.backgroundTint = buttonColor
            }
        }
    }

    fun setBackgroundTint(color: Int) {
        backgroundTintList = ResourceColors.toColorStateList(color)
    }

    interface SelectionListener
}
