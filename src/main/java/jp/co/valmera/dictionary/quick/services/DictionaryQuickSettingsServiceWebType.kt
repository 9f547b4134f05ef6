/*
 * Lists the four web dictionaries a word can be looked up in. The id is what gets persisted.
 * searchWeb logs a screen view when analytics is available, then builds the site URL from the
 * pathId format string and opens it in a browser through the current activity. If no app can
 * handle the intent, a message is shown instead.
 */
package jp.co.valmera.dictionary.quick.services

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.StringRes
import app.BaseApplication
import app.util.SharedCompatBase
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.URLEncoder
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.services.DialogMessages
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.appkit.R as appR

enum class DictionaryQuickSettingsServiceWebType(val id: String,@StringRes val nameId: Int,@StringRes val pathId: Int) {
            SITE_00("0", R.string.appkit_web_dictionary_name_0, R.string.appkit_web_dictionary_path_0),
            SITE_01("1", R.string.appkit_web_dictionary_name_1, R.string.appkit_web_dictionary_path_1),
            SITE_02("2", R.string.appkit_web_dictionary_name_2, R.string.appkit_web_dictionary_path_2),
            SITE_03("3", R.string.appkit_web_dictionary_name_3, R.string.appkit_web_dictionary_path_3);

            companion object {
                /**
                 * Returns the entries in declaration order, SITE_00 to SITE_03.
                 */
                fun list(): List<DictionaryQuickSettingsServiceWebType> = entries
            }

            fun searchWeb(word: String) {
                val screenName = "searched/$word"
                // When analytics is null, logging is skipped and the search still goes ahead.
                SharedCompatBase.analytics?.let { analytics ->
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
                    bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
                    analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
                }
                // The word is form-encoded before substitution, so "a b" becomes "a+b" in the URL.
                val url = BaseApplication.context.getString(pathId, URLEncoder.encode(word, "UTF-8"))
                // Set before the launch and left set even when no browser is found.
                AppkitAdService.instance.setPassingAppOpenAd(true)
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                try {
                    // A null instance throws NullPointerException here, which the catch below does
                    // not handle.
                    AppkitActivity.instance!!.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    DialogMessages.showMessage(appR.string.appkit_browser_not_found)
                }
            }

}
