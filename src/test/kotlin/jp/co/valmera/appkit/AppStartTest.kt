/*
 * Robolectric test of a cold start through the launcher intent. The splash state is on at once.
 * After three seconds of virtual main-looper time it is off, and the Top route's handwriting
 * prompt shows.
 */
package jp.co.valmera.appkit

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** The app starts as the manifest declares it, the splash ends and the Top route shows. */
@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launcherShowsSplashThenTop() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Confirms that Robolectric built the application class the manifest declares.
        assertTrue(context is DictionaryKanjiyomiApplication)
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityScenario.launch<AppkitActivity>(launcher).use { scenario ->
            scenario.onActivity { assertTrue(it.viewModel.uiState.isSplash) }
            // Thirty steps of 100 ms let each task posted with a delay of up to 3 s run, in order.
            repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
            scenario.onActivity {
                assertFalse(it.viewModel.uiState.isSplash)
                // Top is shown in the same activity; the splash does not finish it to start
                // another.
                assertFalse(it.isFinishing)
            }
            compose.onNodeWithText("調べたい字（一文字目）を\n下のエリアに手書きして下さい").assertIsDisplayed()
        }
    }
}
