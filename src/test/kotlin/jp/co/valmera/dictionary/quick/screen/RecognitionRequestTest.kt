/*
 * Marks the app debuggable, clears the handwriting text so the recognition request is offered, and
 * taps 協力する to open the sample pad. It checks that the view model's state names the requested
 * character by its code point and IVS, and that the handwriting dialog then refuses to show again.
 */
package jp.co.valmera.dictionary.quick.screen

import android.content.pm.ApplicationInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingDialogLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** In a debug build the recognition request shows while RecognitionTargets' window is open. */
@RunWith(AndroidJUnit4::class)
class RecognitionRequestTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun requestOpensTheSamplePadOnceAWhile() {
        launchTop().use { scenario ->
            scenario.onActivity { it.applicationInfo.flags = it.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE }
            val top = scenario.top()
            scenario.onActivity { top.clearText(scenario.handwriting()) }
            compose.onNodeWithText("協力する").performClick()
            compose.waitFor { compose.onAllNodesWithText("上の字を大きく枠に合わせ", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // The request on the state must exist once the pad shows. If it is null, the !! fails
            // the test.
            assertTrue(top.uiState.value.recognitionRequest!!.kanjiInfo.let { it.unicode == 36795 && it.ivs == "e0100" })

            // Once shown, it is not asked again for 90 days.
            assertFalse(AppkitHandwritingDialogLayout.canShow())
        }
    }
}
