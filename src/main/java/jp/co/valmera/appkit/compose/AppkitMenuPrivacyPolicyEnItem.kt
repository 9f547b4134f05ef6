/*
 * Logs a privacy-policy menu event, then opens the English privacy policy.
 */
package jp.co.valmera.appkit.compose

import android.content.Context
import jp.co.valmera.appkit.services.AnalyticsTracker
import jp.co.valmera.appkit.services.AppkitConnectionService

/**
 * Keeps the context and reuses it on every call.
 */
internal class AppkitMenuPrivacyPolicyEnItem(private val context: Context) : (() -> Unit) {
    override fun invoke() {
        AnalyticsTracker.track("menu", "privacy_policy")
        AppkitConnectionService.openPrivacyPolicyEnglish(context)
    }
}
