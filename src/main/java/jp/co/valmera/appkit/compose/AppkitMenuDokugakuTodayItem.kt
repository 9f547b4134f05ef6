/*
 * Menu click handler: logs a menu analytics event, then opens the homepage using the stored
 * context.
 */
package jp.co.valmera.appkit.compose

import android.content.Context
import jp.co.valmera.appkit.services.AnalyticsTracker
import jp.co.valmera.appkit.services.AppkitConnectionService

internal class AppkitMenuDokugakuTodayItem(private val context: Context) : (() -> Unit) {
    override fun invoke() {
        // Logged before navigating.
        AnalyticsTracker.track("menu", "dokugaku_today")
        AppkitConnectionService.openHomepage(context)
    }
}
