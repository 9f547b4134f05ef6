/*
 * Changes three settings and checks that each is stored and takes effect: the web choice decides
 * the URL onWebSearch opens, the reading choice shows readings in hiragana, and the line choice
 * sets the handwriting pad's stroke width. It also captures standard output while the debug-only
 * db info button prints row counts. The second test checks that the how-to-use page loads its
 * tutorial asset and that its button leads to the handwriting prompt.
 */
package jp.co.valmera.dictionary.quick.screen

import android.content.pm.ApplicationInfo
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingView
import jp.co.valmera.appkit.services.PreferenceStore
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.Route
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsServiceLineType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Each setting is stored and used; db info; the how-to-use page and its button. */
@RunWith(AndroidJUnit4::class)
class SettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun settingsAreStoredAndUsed() {
        launchTop().use { scenario ->
            scenario.onActivity { it.applicationInfo.flags = it.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE }
            // The character typed now is checked on the return to top, where its reading must
            // follow the new setting.
            compose.onNode(hasSetTextAction()).performTextInput("日")
            AppkitNavigation.navigateIfResumed(Route.Settings)
            compose.waitFor { compose.onAllNodesWithText("goo辞書").fetchSemanticsNodes().isNotEmpty() }

            compose.onNodeWithText("goo辞書").performScrollTo().performClick()
            compose.onNodeWithText("太い").performScrollTo().performClick()
            compose.onNodeWithText("ひらがな").performScrollTo().performClick()
            val preferences = PreferenceStore.getPreferences()
            // Each choice is stored as a string index under its own key.
            assertEquals(listOf("1", "2", "1"), listOf("settings_web", "settings_line", "settings_yomi").map { preferences.getString(it, null) })

            val out = ByteArrayOutputStream()
            val stdout = System.out
            // The PrintStream flushes on each line, so printed counts reach the buffer. The
            // finally block restores standard output even if the tap fails.
            System.setOut(PrintStream(out, true))
            try {
                compose.onNodeWithText("print db info.").performScrollTo().performClick()
                compose.waitForIdle()
            } finally {
                System.setOut(stdout)
            }
            // Row counts per table, one per line. The captured output is the failure message.
            assertTrue(out.toString(), out.toString().contains("ja: 42\nkanji: 35\n"))

            scenario.onActivity { activity ->
                DictionaryQuickNavigation.onWebSearch("日")
                // The chosen web source decides the start of the URL that onWebSearch opens.
                assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.startsWith("https://dictionary.goo.ne.jp/"))
            }

            AppkitNavigation.navigateBack()
            // The hiragana reading にち shows that the reading setting took effect after going back.
            compose.waitFor { scenario.viewTexts().any { "にち" in it } }
            val handwriting = scenario.handwriting()
            var pad: AppkitHandwritingView? = null
            // getOrCreateHandwritingView needs the activity, so it runs on the main thread.
            scenario.onActivity { pad = handwriting.getOrCreateHandwritingView(it).handwritingView }
            // strokePaint is private, so it is read through reflection. Its width must match the
            // THICK line type's value.
            val paint = AppkitHandwritingView::class.java.getDeclaredField("strokePaint").apply { isAccessible = true }.get(pad) as Paint
            assertEquals(DictionaryQuickSettingsServiceLineType.THICK.value, paint.strokeWidth)
        }
    }

    @Test
    fun howToUseShowsItsPageAndGoesBack() {
        launchTop().use { scenario ->
            AppkitNavigation.navigateIfResumed(Route.HowToUse)
            compose.waitFor { compose.onAllNodesWithText("アプリを使う").fetchSemanticsNodes().isNotEmpty() }
            var web: WebView? = null
            // A recursive walk over the view tree. If there are several WebViews, the last one
            // found is kept.
            fun find(view: View) {
                if (view is WebView) web = view
                if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
            }
            scenario.onActivity { find(it.window.decorView) }
            // The page loads its tutorial from the app's assets.
            assertEquals("file:///android_asset/data_html/tutorial.html", shadowOf(web!!).lastLoadedUrl)

            compose.onNodeWithText("アプリを使う").performClick()
            // The button leads to the top screen's handwriting prompt.
            compose.waitFor { compose.onAllNodesWithText("調べたい字（一文字目）を\n下のエリアに手書きして下さい").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
