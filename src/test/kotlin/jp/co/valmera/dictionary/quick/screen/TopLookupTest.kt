/*
 * Types into the top screen's field and follows the handwriting page's infoItem through three
 * states. A single kanji gives a KanjiQuickItem whose readings show, a known word gives a
 * JaQuickItem with its definition, and an unknown word gives NoneState.NONE with the no-data
 * message. The lookup and the drawer update after each text change, so every check waits through
 * waitFor.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.dictionary.quick.layout.JaQuickItem
import jp.co.valmera.dictionary.quick.layout.KanjiQuickItem
import jp.co.valmera.dictionary.quick.layout.NoneState
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Each text change looks the text up and the info drawer shows what was found. */
@RunWith(AndroidJUnit4::class)
class TopLookupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun kanjiThenWordThenNothing() {
        launchTop().use { scenario ->
            val handwriting = scenario.handwriting()
            val field = compose.onNode(hasSetTextAction())

            field.performTextInput("日")
            compose.waitFor { handwriting.uiState.infoItem is KanjiQuickItem }
            // Both the katakana and the hiragana reading of 日 appear in the drawer's classic
            // TextViews.
            compose.waitFor { scenario.viewTexts().any { "ニチ" in it } }
            assertTrue(scenario.viewTexts().any { "ひ" in it })

            // performTextInput appends, so the field now holds 日本語.
            field.performTextInput("本語")
            compose.waitFor { handwriting.uiState.infoItem is JaQuickItem }
            compose.waitFor { scenario.viewTexts().any { "日本の国語" in it } }

            // The field is cleared first, because input would otherwise append to 日本語.
            field.performTextClearance()
            field.performTextInput("無い語")
            // An unknown text sets the state to NONE rather than keeping the last item found.
            compose.waitFor { handwriting.uiState.infoItem == NoneState.NONE }
            compose.onNodeWithText("該当するデータがありません", substring = true).assertExists()
        }
    }
}
