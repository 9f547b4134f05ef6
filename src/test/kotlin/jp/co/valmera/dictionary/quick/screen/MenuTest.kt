/*
 * Opens the app menu on the top screen, taps each item in turn and checks what the item starts
 * after its delay. The checks cover a share chooser, the recommended apps page, a dialog when no
 * store can open another app's page, a mail to support after a confirmation, and the settings
 * page. Cancel opens nothing, and how-to-use appears only once the full 400 ms has passed.
 * openMenuAndTap finds the menu button by its position and taps a label, while logged searches
 * Robolectric's log for the analytics screen_view lines each tap writes. The last steps check that
 * coming back to top from the history logs a review request.
 */
package jp.co.valmera.dictionary.quick.screen

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The app menu's items, each logged and run 400 ms after the tap; the review request. */
@RunWith(AndroidJUnit4::class)
class MenuTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Taps the menu button, then the item with the given label, and idles Compose. The delayed
     * action still has to be run by idling the main looper.
     */
    private fun openMenuAndTap(label: String) {
        // The menu button is the top bar's first button; a button takes no tap for 500 ms after one.
        compose.mainClock.advanceTimeBy(600)
        // Clickable nodes whose top lies within 10 px of the root belong to the top bar. The one
        // furthest left is taken as the menu button.
        val button = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top < 10f }.minBy { it.boundsInRoot.left }
        // Matching on the fetched node's id taps exactly that node, even when other nodes have the
        // same semantics.
        compose.onNode(androidx.compose.ui.test.SemanticsMatcher("menu") { it.id == button.id }).performClick()
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()
    }

    /**
     * The } after the name means a logged name that only starts with the given one does not match.
     */
    private fun logged(screen: String) =
        ShadowLog.getLogsForTag("FirebaseAnalytics").any { "screen_view" in it.msg && "screen_name=$screen}" in it.msg }

    @Test
    fun menuItemsRunAfterTheirDelay() {
        launchTop().use { scenario ->
            openMenuAndTap("アプリを共有")
            // The screen_view is logged at the moment of the tap, before the delayed action runs.
            assertTrue(logged("ss/function/menu/アプリを共有"))
            // Nothing has started yet, because the action is still waiting for its 400 ms.
            scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
            // Advancing the main looper by 400 ms runs the posted action.
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            scenario.onActivity {
                val chooser = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                // The shared text is the app name, a line break, then the app's page link.
                assertEquals("漢字読み辞典\nhttps://apps.dictionary.example/android_apps.html?app_id=jp.mivivia.dictionarykanjiyomi", share.getStringExtra(Intent.EXTRA_TEXT))
            }

            openMenuAndTap("おすすめアプリ")
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            scenario.onActivity {
                // The recommended apps item opens the same page link directly, with no chooser.
                assertEquals("https://apps.dictionary.example/android_apps.html?app_id=jp.mivivia.dictionarykanjiyomi", shadowOf(it).nextStartedActivity.dataString)
            }

            // No store answers the other app's store page.
            openMenuAndTap("AD 漢字拡大ルーペ")
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            // With no store able to answer, the app shows an AlertDialog instead of starting an
            // activity.
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("Google Playを有効にしてください", dialog.findViewById<TextView>(android.R.id.message)!!.text)
            dialog.dismiss()

            openMenuAndTap("お問い合わせ")
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            // はい confirms the contact question. Only after that is the mail chooser started.
            compose.onNodeWithText("はい").performClick()
            scenario.onActivity {
                val mail = shadowOf(it).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(Intent.ACTION_SENDTO, mail.action)
                assertEquals("support@dictionary.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            }

            openMenuAndTap("設定と情報")
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            // 読みの表示 is one of the settings page's labels, so its presence means the settings page
            // opened.
            compose.waitFor { compose.onAllNodesWithText("読みの表示").fetchSemanticsNodes().isNotEmpty() }

            // Coming back to Top from the history asks for a review (there is no store here, so
            // the flow fails quietly).
            AppkitNavigation.navigateBack()
            compose.waitForIdle()
            AppkitNavigation.navigateIfResumed(Route.History)
            compose.waitForIdle()
            // Opening the history alone logs no review request.
            assertTrue(!logged("ss/function/service/review"))
            AppkitNavigation.navigateBack()
            // Only the return from the history to top logs the review request. The line is logged
            // even though the flow fails here, so waiting on the log is enough.
            compose.waitFor { logged("ss/function/service/review") }
        }
    }

    @Test
    fun howToUseAndCancel() {
        launchTop().use {
            // Cancel closes the menu. The check after 400 ms shows that it has started no page.
            openMenuAndTap("キャンセル")
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            assertEquals(0, compose.onAllNodesWithText("使い方").fetchSemanticsNodes().size)

            openMenuAndTap("使い方")
            // 300 ms is short of the 400 ms delay, so the how-to-use page is not shown yet. 100 ms
            // more makes 400 and it opens.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            assertEquals(0, compose.onAllNodesWithText("アプリを使う").fetchSemanticsNodes().size)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitFor { compose.onAllNodesWithText("アプリを使う").fetchSemanticsNodes().isNotEmpty() }
            AppkitNavigation.navigateBack()
            compose.waitForIdle()
        }
    }
}
