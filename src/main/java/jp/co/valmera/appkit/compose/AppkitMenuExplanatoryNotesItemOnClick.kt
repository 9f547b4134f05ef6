/*
 * Wraps a menu click action so that each call first logs an analytics event and then runs it.
 */
package jp.co.valmera.appkit.compose

import jp.co.valmera.appkit.services.AnalyticsTracker

internal class AppkitMenuExplanatoryNotesItemOnClick(private val onClick: (() -> Unit)) : (() -> Unit) {
    override fun invoke() {
        AnalyticsTracker.track("menu", "explanatory_notes")
        onClick()
    }
}
