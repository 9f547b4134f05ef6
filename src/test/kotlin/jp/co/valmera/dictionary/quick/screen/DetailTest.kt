/*
 * Drives the top screen through detail routes with AppkitNavigation. A kanji detail and a Ja word
 * detail each render from the dictionary and each lands in today's history group, newest first,
 * while an id not in the dictionary shows no detail text. The test then switches
 * DictionaryQuickSettingsLoader.webType between two sites and checks the VIEW intent each search
 * starts. Last, with unresolvable intents refused, a search shows an error dialog.
 */
package jp.co.valmera.dictionary.quick.screen

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.ContentType
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.Route
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsServiceWebType
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A detail per content type from its route, its history entry, and the web dictionary search. */
@RunWith(AndroidJUnit4::class)
class DetailTest {
    /**
     * The empty compose rule attaches to the activity launchTop starts instead of launching its
     * own.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun detailsRecordHistoryAndSearchTheWeb() {
        launchTop().use { scenario ->
            AppkitNavigation.navigateIfResumed(Route.Detail(ContentType.Kanji, "1"))
            // Waits until some view text shows the reading ニチ, the sign that the detail for id "1"
            // has loaded.
            compose.waitFor { scenario.viewTexts().any { "ニチ" in it } }
            // The back bar's title and the word tile of the search bar.
            compose.onAllNodesWithText("日").assertCountEquals(2)

            AppkitNavigation.navigateIfResumed(Route.Detail(ContentType.Ja, "日本語"))
            compose.waitFor { scenario.viewTexts().any { "日本の国語" in it } }
            // With a "yyyy-MM-dd" format both visits fall under today's key, so the single group
            // must reach two items.
            compose.waitFor { DictionaryHistoryService.groupByFormat("yyyy-MM-dd").single().items.size == 2 }
            // Keys are newest first: the word for the Ja detail, then 日 for the kanji opened by id
            // "1".
            assertEquals(listOf("日本語", "日"), DictionaryHistoryService.groupByFormat("yyyy-MM-dd").single().items.map { it.key })

            // An id that isn't in the dictionary leaves the detail empty.
            AppkitNavigation.navigateIfResumed(Route.Detail(ContentType.Kanji, "99999"))
            compose.waitForIdle()
            // Only the absence of the earlier kanji's reading is checked, not that the screen is
            // blank.
            assertTrue(scenario.viewTexts().none { "ニチ" in it })

            scenario.onActivity { activity ->
                for ((site, url) in listOf(
                    DictionaryQuickSettingsServiceWebType.SITE_00 to "https://www.weblio.jp/content/%E6%BC%A2%E5%AD%97",
                    DictionaryQuickSettingsServiceWebType.SITE_02 to "https://kotobank.jp/search?q=%E6%BC%A2%E5%AD%97",
                )) {
                    // Setting the loader's webType picks the site that onWebSearch builds its URL
                    // from.
                    DictionaryQuickSettingsLoader.webType = site
                    jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.onWebSearch("漢字")
                    val intent = shadowOf(activity).nextStartedActivity
                    assertEquals(Intent.ACTION_VIEW, intent.action)
                    // The query is 漢字 percent-encoded from its UTF-8 bytes, placed in the path for
                    // one site and in the q parameter for the other.
                    assertEquals(url, intent.dataString)
                }
                // checkActivities(true) makes Robolectric refuse intents that no activity
                // resolves, as on a device without a browser.
                shadowOf(activity.application).checkActivities(true)
                // This search goes through the web type directly and now finds no handler, which
                // leads to the dialog checked below.
                DictionaryQuickSettingsLoader.webType.searchWeb("漢字")
            }
            compose.waitForIdle()
            // getLatestDialog gives the last dialog shown; the cast fails the test if it is not an
            // AppCompat AlertDialog.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("ブラウザが見つかりません", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        }
    }
}
