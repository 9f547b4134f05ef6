/*
 * Opens the text on the web dictionary picked in the settings, or an app's store page, with a
 * toast when no app can take the intent.
 */
package jp.mivivia.dictionary.quick.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import java.net.URLEncoder
import jp.mivivia.dictionary.quick.R

object ExternalSearch {
    /**
     * Opens the text on the web dictionary chosen in the settings (settings_web).
     */
    fun open(activity: Activity, text: String) {
        // The chosen web type's valueId is a format string that takes the UTF-8 URL-encoded text.
        val url = activity.getString(DictionaryQuickSettingsService.loadWebType().valueId, URLEncoder.encode(text, "UTF-8"))
        try {
            // Throws ActivityNotFoundException when no app handles the URL.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.appkit_browser_not_found, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens another app's page on the store.
     */
    fun openApp(activity: Activity, packageName: String) {
        try {
            // The market scheme is handled only by a store app.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // Without one, a short toast is shown instead of opening anything.
            Toast.makeText(activity, R.string.appkit_enable_google_play, Toast.LENGTH_SHORT).show()
        }
    }
}
