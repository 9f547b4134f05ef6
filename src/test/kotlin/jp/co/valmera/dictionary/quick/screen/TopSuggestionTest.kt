package jp.co.valmera.dictionary.quick.screen

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.services.PreferenceStore
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** Words that start with, contain or end with the text; list or grid, kept in the settings. */
@RunWith(AndroidJUnit4::class)
class TopSuggestionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun threeGroupsAndTheGridSetting() {
        launchTop().use { scenario ->
            val handwriting = scenario.handwriting()
            val field = compose.onNode(hasSetTextAction())

            field.performTextInput("本")
            compose.waitFor { handwriting.uiState.suggestionItem.endWith.isNotEmpty() }
            val lists = handwriting.uiState.suggestionItem
            assertEquals(setOf("本日", "本人", "本国", "本学"), lists.startWith.map { it.key }.toSet())
            assertEquals(setOf("日本語", "日本人", "日本学", "日本国民"), lists.between.map { it.key }.toSet())
            assertEquals(setOf("日本", "読本", "大本"), lists.endWith.map { it.key }.toSet())

            compose.onNodeWithText("中間一致").performClick()
            compose.waitFor { compose.onAllNodesWithText("日本語").fetchSemanticsNodes().isNotEmpty() }

            handwriting.toggleGridWordList()
            compose.waitForIdle()
            assertTrue(PreferenceStore.getPreferences().getBoolean("settings_is_grid_word_list", false))
            compose.onNodeWithText("日本語").assertExists()

            // A word of the list opens its detail.
            compose.onNodeWithText("日本語").performClick()
            compose.waitFor { scenario.viewTexts().any { "日本の国語" in it } }
            jp.co.valmera.appkit.compose.AppkitNavigation.navigateBack()
            compose.waitForIdle()

            // The word itself is no suggestion of its own.
            field.performTextClearance()
            field.performTextInput("日本")
            compose.waitFor { handwriting.uiState.suggestionItem.startWith.size == 4 }
            assertTrue(handwriting.uiState.suggestionItem.startWith.none { it.key == "日本" })
        }
    }

    @Test
    fun anotherGroupShowsItsOwnDefinitions() {
        // The one-word-a-row list, which shows each word's definition (the setting lives on in this JVM).
        DictionaryQuickSettingsLoader.isGridWordList = false
        launchTop().use { scenario ->
            compose.onNode(hasSetTextAction()).performTextInput("本")
            compose.waitFor { scenario.handwriting().uiState.suggestionItem.endWith.isNotEmpty() }
            compose.onNodeWithText("前方一致").performClick()
            compose.waitFor { scenario.viewTexts().any { "きょう。この日。" in it } }

            // The open list's own tab of the group (the button under the list has the same text).
            compose.onAllNodesWithText("中間一致").onLast().performClick()
            compose.waitFor { scenario.viewTexts().any { "日本の国語" in it } }
            assertTrue(scenario.viewTexts().none { "きょう。この日。" in it })
        }
    }
}
