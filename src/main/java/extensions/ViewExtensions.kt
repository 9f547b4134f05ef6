package extensions

import android.content.res.ColorStateList
import android.util.TypedValue
import android.widget.TextView
import utils.ResourceColors

/** Text size in dp, so it follows the display density and not the user's font scale. */
fun TextView.applyTextSize(size: Float) = setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)

/** The colour of this colour resource id. */
val Int.colorRes: Int
    get() = ResourceColors.getColor(this)

/** A tint of this colour. */
val Int.tintList: ColorStateList
    get() = ResourceColors.toColorStateList(this)

/** A tint of this colour resource id. */
val Int.tintListRes: ColorStateList?
    get() = ResourceColors.getColorStateList(this)
