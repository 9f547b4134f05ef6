package util

import app.BaseApplication

/**
 * dp in pixels of the app's screen, rounded down.
 */
fun dp(value: Float): Int = (value * BaseApplication.context.resources.displayMetrics.density).toInt()
