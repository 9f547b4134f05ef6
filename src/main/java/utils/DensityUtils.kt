package utils

import app.BaseApplication

object DensityUtils {
    /** dp to whole pixels at the display's density, rounded. */
    fun dpToPx(dp: Float): Int = Math.round(dp * BaseApplication.context.resources.displayMetrics.density)
}
