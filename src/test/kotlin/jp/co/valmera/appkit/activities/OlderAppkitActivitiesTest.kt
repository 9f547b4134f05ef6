/*
 * Robolectric tests that start older appkit screens with explicit intents. They move virtual time
 * forward on the main looper instead of waiting, then check what each screen shows, which activity
 * it starts and what result it sets, through Robolectric shadows and a Compose rule. Splash tests
 * read started intents from the activity's shadow, and each nextStartedActivity call takes one
 * intent off its queue. The launch count is kept in preferences and is reset by the one test that
 * asserts it.
 */
package jp.co.valmera.appkit.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.enum_.ResultCode
import jp.co.valmera.appkit.fragments.ErrorDialogFragment
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.AppkitInfoService
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import jp.mivivia.dictionary.quick.activities.DictionaryQuickTopActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The older appkit screens, each started by an intent as the app's code starts them. */
@RunWith(AndroidJUnit4::class)
class OlderAppkitActivitiesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs the main-looper tasks that fall due within millis of virtual time, so posted delays
     * elapse at once.
     */
    private fun idle(millis: Long) = ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)

    @Test
    fun splashShowsVersionThenStartsTheMainActivity() {
        ActivityScenario.launch<SplashActivity>(Intent(context, SplashActivity::class.java)).use { scenario ->
            scenario.onActivity {
                assertEquals(AppInfo.getVersionName(), it.findViewById<TextView>(R.id.splash_version_name_TextView)!!.text)
                // Nothing is started before the delay has passed.
                assertNull(shadowOf(it).nextStartedActivity)
            }
            // One second of virtual time lets the splash's delayed start run.
            idle(1000)
            scenario.onActivity {
                assertEquals(AppkitActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className)
                assertTrue(it.isFinishing)
            }
        }
    }

    @Test
    fun composeSplashShowsAppNameThenStartsTheMainActivity() {
        ActivityScenario.launch<AppkitSplashActivity>(Intent(context, AppkitSplashActivity::class.java)).use { scenario ->
            compose.onNodeWithText("漢字読み辞典").assertExists()
            idle(1001)
            scenario.onActivity {
                assertEquals(AppkitActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className)
                assertTrue(it.isFinishing)
            }
        }
    }

    @Test
    fun composeSplashRecreatedDuringItsDelayIsCountedAndEndsOnce() {
        // Zero the stored count so that the check after the scenario sees only this launch.
        AppkitInfoService.setLaunchCount(0)
        ActivityScenario.launch<AppkitSplashActivity>(Intent(context, AppkitSplashActivity::class.java)).use { scenario ->
            scenario.recreate()
            idle(1001)
            scenario.onActivity {
                assertEquals(AppkitActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className)
                // The previous call took the only started intent off the queue, so null here means
                // exactly one start.
                assertNull(shadowOf(it).nextStartedActivity)
            }
        }
        // Read after the scenario closes: the count is 1 despite the recreation.
        assertEquals(1, AppkitPreferenceService.getInt2("numberOfLaunch", 0))
    }

    /**
     * Runs with the compose-generation application, whose splash goes to
     * DictionaryQuickTopActivity instead of AppkitActivity.
     */
    @Test
    @Config(application = DictionaryKanjiyomiApplication::class)
    fun composeSplashOfTheComposeGenerationStartsItsTop() {
        ActivityScenario.launch<AppkitSplashActivity>(Intent(context, AppkitSplashActivity::class.java)).use { scenario ->
            idle(1001)
            scenario.onActivity {
                assertEquals(DictionaryQuickTopActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className)
            }
        }
    }

    @Test
    fun settingsShowTheGivenKeysAndReturnOk() {
        // KEYS picks the preferences the screen shows; the check below expects just these, in the
        // given order.
        val intent = Intent(context, SettingsActivity::class.java)
            .putStringArrayListExtra(SettingsActivity.ExtraKey.KEYS.name, arrayListOf("settings_web", "settings_line"))
        ActivityScenario.launch<SettingsActivity>(intent).use { scenario ->
            scenario.onActivity {
                val screen = (it.supportFragmentManager.findFragmentById(R.id.fragment_layout) as PreferenceFragmentCompat).preferenceScreen
                assertEquals(listOf("settings_web", "settings_line"), (0 until screen.preferenceCount).map { i -> screen.getPreference(i).key })
                assertEquals("ウィクショナリー", screen.getPreference(0).summary)
                // The result is already OK as soon as the screen opens, before any user action.
                assertEquals(ResultCode.OK.ordinal, shadowOf(it).resultCode)
            }
        }
    }

    @Test
    fun webViewLoadsHandsOtherLinksOnAndShowsItsError() {
        val intent = Intent(context, WebViewActivity::class.java)
            .putExtra(WebViewActivity.ExtraKey.TITLE_ID.name, R.string.appkit_copyright)
            .putExtra(WebViewActivity.ExtraKey.URL.name, "file:///android_asset/data_html/copyright.html")
        ActivityScenario.launch<WebViewActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                val webView = activity.findViewById<WebView>(R.id.webview_WebView)!!
                val shadow = shadowOf(webView)
                assertEquals("file:///android_asset/data_html/copyright.html", shadow.lastLoadedUrl)

                // The client the activity installed on its WebView.
                val client = shadow.webViewClient
                // True means the WebView does not load the mailto link; the activity starts an
                // ACTION_VIEW intent for it instead. An https link returns false and loads in
                // place.
                assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:support@example.com"))
                val view = shadowOf(activity).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, view.action)
                assertEquals(Uri.parse("mailto:support@example.com"), view.data)
                assertTrue(!client.shouldOverrideUrlLoading(webView, "https://example.com/"))

                // A main-frame request, so the error below is one for the page itself.
                val request = object : WebResourceRequest {
                    override fun getUrl() = Uri.parse("https://example.com/")
                    override fun isForMainFrame() = true
                    override fun isRedirect() = false
                    override fun hasGesture() = false
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                }
                // A host-lookup failure should hide the WebView and show ErrorDialogFragment, as
                // the checks below expect.
                client.onReceivedError(webView, request, object : WebResourceError() {
                    override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
                    override fun getDescription() = "host"
                })
                // The dialog is added by a fragment transaction, which commits later; this commits
                // it so that the tag lookup finds it.
                activity.supportFragmentManager.executePendingTransactions()
                assertEquals(View.INVISIBLE, webView.visibility)
                val dialog = activity.supportFragmentManager.findFragmentByTag(ErrorDialogFragment.TAG) as DialogFragment
                (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                // Runs the click's posted work; pressing OK finishes the activity.
                ShadowLooper.idleMainLooper()
                assertTrue(activity.isFinishing)
            }
        }
    }

    @Test
    fun composeHostShowsItsSplashThenTheAppContent() {
        // The compose host shows its own splash, the logo, before the app content.
        ActivityScenario.launch<AppkitComposeActivity>(Intent(context, AppkitComposeActivity::class.java)).use { scenario ->
            compose.onNodeWithContentDescription("logo").assertExists()
            scenario.onActivity { assertTrue(it.viewModel.uiState.isSplash) }
            // Half a second of virtual time ends the splash state.
            idle(500)
            scenario.onActivity { assertTrue(!it.viewModel.uiState.isSplash) }
            // waitUntil polls for up to 5 s until the Top prompt reaches the tree.
            compose.waitUntil(5000) {
                compose.onAllNodesWithText("調べたい字（一文字目）を\n下のエリアに手書きして下さい").fetchSemanticsNodes().isNotEmpty()
            }
            // Once the content shows, the splash logo has left the tree.
            assertTrue(compose.onAllNodesWithContentDescription("logo").fetchSemanticsNodes().isEmpty())
            // No purchase is on record, so the banner shows.
            compose.waitUntil(5000) { var shown = false; scenario.onActivity { shown = it.viewModel.uiState.isAdVisible }; shown }
        }
    }
}
