/*
 * Exercises the handwriting screen reached through launchTop and scenario.handwriting. It covers
 * strokes sent to the AppkitHandwritingView found in the window, the empty candidate list from the
 * engine, undo and clear, and the candidate steps that follow the engine. It also covers inserting
 * a tile at the cursor with a dictionary lookup, the stroke-limit dialog, and the inquiry mail
 * from the help tile. The view model's uiState is read directly, while the compose rule clicks
 * nodes and waits; looper idles let stroke callbacks finish before each check.
 */
package jp.co.valmera.dictionary.quick.screen

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel
import jp.co.valmera.appkit.handwriting.services.AppkitHandwritingService
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingView
import jp.co.valmera.dictionary.quick.layout.JaQuickItem
import jp.co.valmera.dictionary.quick.services.DictionaryQuickHandwritingService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The pad, the refused engine, the code after it, insertion, the stroke limit, help. */
@RunWith(AndroidJUnit4::class)
class HandwritingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A short diagonal stroke: down at (x, 10), then 20 px right and 30 px down over 20 ms; for
     * example, x = 30 goes from (30, 10) to (50, 40).
     */
    private fun AppkitHandwritingView.stroke(x: Float) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + 20f, 40f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + 20f, 40f, 0))
    }

    @Test
    fun padEngineCandidatesAndInsertion() {
        launchTop().use { scenario ->
            val handwriting = scenario.handwriting()
            var pad: AppkitHandwritingView? = null
            // Depth-first search of the view tree; a later match overwrites an earlier one, so the
            // last pad in child order is kept.
            fun find(view: View) {
                if (view is AppkitHandwritingView) pad = view
                if (view is ViewGroup) (0 until view.childCount).forEach { find(view.getChildAt(it)) }
            }
            // Searching from the decor view covers the whole window, wherever the pad sits in the
            // hierarchy.
            scenario.onActivity { find(it.window.decorView) }

            // The stand-in engine refuses its licence: the strokes come back with no candidates,
            // and the bar keeps only the help tile.
            scenario.onActivity { pad!!.stroke(10f); pad!!.stroke(30f) }
            // 300 ms of looper time lets the stroke handling post its results before the wait.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            compose.waitFor { handwriting.uiState.isHandwriting }
            assertEquals(emptyList<AppkitHandwritingResultModel>(), handwriting.uiState.handwritingCharacters)
            // The help tile shows as "?", and once strokes exist no node contains the hint text,
            // even as a substring.
            compose.onNodeWithText("?").assertExists()
            assertTrue(compose.onAllNodesWithText("ここに手書きする", substring = true).fetchSemanticsNodes().isEmpty())

            // Undo takes the last stroke; clear takes all, and the hint comes back.
            scenario.onActivity { handwriting.undo() }
            // Two strokes were drawn, so one undo leaves one.
            assertEquals(1, pad!!.getStrokeCount())
            scenario.onActivity { handwriting.clear() }
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            // Clearing must both bring back the message state and end isHandwriting.
            compose.waitFor { handwriting.uiState.isHandwritingMessage && !handwriting.uiState.isHandwriting }

            // What follows the engine: over-stroke kanji, the variants in the dictionary, the filter.
            val candidates = runBlocking {
                AppkitHandwritingService.toResultModels(DictionaryQuickHandwritingService.expandVariants(
                    AppkitHandwritingService.settingOverStrokeKanjis(listOf("葛", "…", "か"), 30)))
            }
            // Traced by position: 葛 becomes itself plus its two IVS forms, the "…" entry becomes
            // 齖, and か passes through unchanged, so three inputs give five results.
            assertEquals(listOf("葛", "葛\uDB40\uDD00", "葛\uDB40\uDD01", "齖", "か"), candidates.map { it.character })
            // The kana candidate gets the kind "かな".
            assertEquals("かな", candidates.last().kind)

            // A tile goes in at the cursor and the text is looked up.
            compose.onNode(hasSetTextAction()).performTextInput("本語")
            // The cursor is then set by hand to offset 0, so the selected tile goes in before the
            // typed text.
            scenario.onActivity { handwriting.onTextChanged(TextFieldValue("本語", TextRange(0))) }
            scenario.onActivity { handwriting.selectCharacter(AppkitHandwritingResultModel("日", "")) }
            // 日 inserted at offset 0 of 本語 gives 日本語.
            assertEquals("日本語", handwriting.uiState.textFieldValue.text)
            // The lookup is done once the info item is a JaQuickItem.
            compose.waitFor { handwriting.uiState.infoItem is JaQuickItem }
        }
    }

    @Test
    fun strokeLimitAndInquiryMail() {
        launchTop().use { scenario ->
            val handwriting = scenario.handwriting()
            scenario.onActivity { activity ->
                val pad = handwriting.getOrCreateHandwritingView(activity).handwritingView
                // 49 strokes, starting at x = 5 through x = 53, bring up the stroke-limit dialog
                // checked below.
                repeat(49) { pad.stroke(5f + it) }
            }
            // The dialog is found by a substring of its text.
            compose.onNodeWithText("画数", substring = true).assertExists()
            compose.onNodeWithText("OK").performClick()
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            // After OK, the pad is back in the handwriting state.
            compose.waitFor { handwriting.uiState.isHandwriting }

            compose.onNodeWithText("?").performClick()
            compose.onNodeWithText("お問い合わせ").performClick()
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            compose.onNodeWithText("はい").performClick()
            scenario.onActivity {
                // The started intent wraps the mail intent under EXTRA_INTENT, as a chooser does.
                val mail = shadowOf(it).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(Intent.ACTION_SEND, mail.action)
                // The attachment is a content URI under the app's file provider authority,
                // pointing to a PNG image.
                assertEquals(Uri.parse("content://jp.mivivia.dictionarykanjiyomi.fileprovider/images/image.png"),
                    mail.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
            }
        }
    }
}
