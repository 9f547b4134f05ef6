/*
 * Resolves resource ids through the application context, so callers need no Context of their own;
 * colours and drawables therefore follow the application's theme, not an activity's.
 */
package utils

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.BaseApplication

object ResourceColors {
    fun getColor(id: Int): Int = ContextCompat.getColor(BaseApplication.context, id)

    fun getString(id: Int): String = BaseApplication.context.getString(id)

    fun formatString(id: Int, vararg args: Any): String = BaseApplication.context.getString(id, *args)

    fun getText(id: Int): CharSequence = BaseApplication.context.getText(id)

    /**
     * Wraps a colour value, not a resource id, into a single-colour list.
     */
    fun toColorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

    fun getColorStateList(id: Int): ColorStateList? = ContextCompat.getColorStateList(BaseApplication.context, id)

    fun getDrawable(id: Int): Drawable? = ContextCompat.getDrawable(BaseApplication.context, id)
}
