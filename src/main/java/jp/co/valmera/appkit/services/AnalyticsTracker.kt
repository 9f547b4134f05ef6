package jp.co.valmera.appkit.services

import app.util.SharedCompatBase

/**
 * Logs a tap the way the app's menu does: a screen view named ss/function/<category>/<name>.
 */
object AnalyticsTracker {
    fun track(category: String, name: String) {
        SharedCompatBase.logScreenView("ss/function/$category/$name")
    }
}
