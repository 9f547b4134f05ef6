package resource

import android.graphics.drawable.Drawable
import utils.ResourceColors

/** The text of this string resource id. */
val Int.string: String
    get() = ResourceColors.getString(this)

/** The colour of this colour resource id. */
val Int.color: Int
    get() = ResourceColors.getColor(this)

/** The drawable of this drawable resource id. */
val Int.drawable: Drawable?
    get() = ResourceColors.getDrawable(this)

/** The text of this string resource id. */
fun Int.toResourceString(): String = ResourceColors.getString(this)
