/*
 * Enters 日, a supplementary character, and 葛 with its variation selector, then checks copy,
 * backspace and clear on the handwriting page. Each backspace must remove one whole character,
 * counting a surrogate pair or a base character with its selector as one.
 */
package jp.co.valmera.dictionary.quick.screen

import android.content.ClipboardManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The text row's copy, backspace (surrogate pairs and IVS) and clear. */
@RunWith(AndroidJUnit4::class)
class TopTextFieldTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun copyBackspaceAndClear() {
        launchTop().use { scenario ->
            val handwriting = scenario.handwriting()
            // 日, then U+20B9F (a surrogate pair), then 葛 with the selector U+E0100.
            compose.onNode(hasSetTextAction()).performTextInput("日\uD842\uDF9F葛\uDB40\uDD00")
            compose.waitForIdle()

            // The clipboard must get the whole text unchanged, with pair and selector intact.
            handwriting.copyText()
            val clipboard = ApplicationProvider.getApplicationContext<android.app.Application>()
                .getSystemService(ClipboardManager::class.java)
            assertEquals("日\uD842\uDF9F葛\uDB40\uDD00", clipboard!!.primaryClip!!.getItemAt(0).text)

            // The text is six UTF-16 units: 1 + 2 + (1 + 2). Removing 葛 together with its two-unit
            // selector leaves three.
            handwriting.backspace()
            assertEquals("日\uD842\uDF9F", handwriting.uiState.textFieldValue.text)
            // Both halves of the surrogate pair go together, leaving one unit.
            handwriting.backspace()
            assertEquals("日", handwriting.uiState.textFieldValue.text)

            // clearText lives on the top view model and takes the page to clear.
            scenario.top().clearText(handwriting)
            compose.waitForIdle()
            assertEquals("", handwriting.uiState.textFieldValue.text)
        }
    }
}
