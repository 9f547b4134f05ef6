/*
 * Drives the history screen end to end: it adds three entries on two past days through
 * DictionaryHistoryService, opens the history route and checks that the newer date's section sits
 * above the older one. It then checks that a left swipe removes an entry from both the service and
 * the screen, that tapping an entry opens its detail, and that the bar's last button deletes
 * everything once the question is answered. The second test checks that a key holding a semicolon
 * survives a reload of the stored history. Both tests use the same service state, so the second
 * clears it before it ends.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation.Route
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The history by date; swipe a row away, open an entry, delete all after the question. */
@RunWith(AndroidJUnit4::class)
class HistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun sectionsSwipeOpenAndDeleteAll() {
        val now = System.currentTimeMillis()
        // One day in milliseconds (86,400,000). Dating entries one and two days back puts them in
        // two different date sections.
        val day = 24 * 60 * 60 * 1000L
        launchTop().use { scenario ->
            DictionaryHistoryService.add2("日", date = Date(now - day))
            DictionaryHistoryService.add2("日本語", date = Date(now - 2 * day))
            // One second later than 日本語, so it normally falls on the same day as 日本語 and joins
            // that section.
            DictionaryHistoryService.add2("本", date = Date(now - 2 * day + 1000))
            AppkitNavigation.navigateIfResumed(Route.History)
            // waitFor idles the main looper for 50 ms on each poll, for up to 10 s. Seeing 日本語
            // means the history list has been built.
            compose.waitFor { compose.onAllNodesWithText("日本語").fetchSemanticsNodes().isNotEmpty() }

            // The secondary banner is raised while the history shows.
            scenario.onActivity { assertTrue(it.viewModel.uiState.isCollapsibleBannerAd) }

            val format = SimpleDateFormat("yyyy-MM-dd")
            // Section headers are the dates in yyyy-MM-dd. A smaller top in root coordinates is
            // higher on screen, so newer < older means the newer day comes first.
            val newer = compose.onNodeWithText(format.format(Date(now - day))).fetchSemanticsNode().boundsInRoot.top
            val older = compose.onNodeWithText(format.format(Date(now - 2 * day))).fetchSemanticsNode().boundsInRoot.top
            assertTrue(newer < older)

            compose.onNodeWithText("日本語").performTouchInput { swipeLeft() }
            // groupByFormat("yyyy") groups all entries by year. The test expects a single group,
            // and 2 items out of 3 shows the swipe deleted the entry in the service, not only on
            // screen.
            compose.waitFor { DictionaryHistoryService.groupByFormat("yyyy").single().items.size == 2 }
            compose.waitFor { compose.onAllNodesWithText("日本語").fetchSemanticsNodes().isEmpty() }

            compose.onNodeWithText("本").performClick()
            // The detail shows ホン in one of the shown TextViews that viewTexts collects from the
            // view tree.
            compose.waitFor { scenario.viewTexts().any { "ホン" in it } }
            AppkitNavigation.navigateBack()
            // After going back, the history list is built again with the remaining 本 entry.
            compose.waitFor { compose.onAllNodesWithText("本").fetchSemanticsNodes().isNotEmpty() }

            // The delete button is the bar's last button; it asks before deleting.
            compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .filter { it.boundsInRoot.top < 10f }.maxBy { it.boundsInRoot.left }
                .let { node -> compose.onNode(androidx.compose.ui.test.SemanticsMatcher("delete") { it.id == node.id }).performClick() }
            // はい answers the delete confirmation. The test reaches this step only if tapping the
            // button opened the question rather than deleting at once.
            compose.onNodeWithText("はい").performClick()
            compose.waitFor { DictionaryHistoryService.groupByFormat("yyyy").isEmpty() }
            // No node with 本 is left on screen once the service is empty.
            assertEquals(0, compose.onAllNodesWithText("本").fetchSemanticsNodes().size)
        }
    }

    @Test
    fun aWordWithASemicolonIsKeptWhenTheHistoryIsLoadedAgain() {
        // Added with its default date. The semicolon inside the key must not split it when the
        // stored history is read back.
        DictionaryHistoryService.add2("日;本")
        DictionaryHistoryService.loadHistory()
        assertEquals(listOf("日;本"), DictionaryHistoryService.groupByFormat("yyyy").single().items.map { it.key })
        DictionaryHistoryService.clear()
    }
}
