/*
 * Sets a text size in sp, so it follows the user's font scale.
 */
package utils

import android.util.TypedValue
import android.widget.TextView

object TextViewUtils {
    fun setTextSizeSp(view: TextView, size: Float) = view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
}
