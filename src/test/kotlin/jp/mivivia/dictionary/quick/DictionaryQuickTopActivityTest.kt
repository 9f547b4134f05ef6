/*
 * Drives the Compose-based top screens. An empty compose rule finds nodes and waits, while each
 * activity is started through the shared launch helper. Android views inside the screens are
 * reached with viewTexts, allViews and findView, and waitFor on the rule polls a condition until
 * it holds. The tests cover handwriting through the tegaki fragment's view model, typing and
 * grouped word lists, requests for missing words, a reading setting, the detail screen and its web
 * link, the history by day with delete, and the settings menu with the tutorial. History checks
 * use DictionaryHistoryService.groupByFormat with a day format, so every entry added during a test
 * falls into one group for today.
 */
package jp.mivivia.dictionary.quick

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.valmera.appkit.tegaki.services.AppkitTegakiService
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.appkit.tegaki.view.AppkitTegakiLayout
import jp.co.valmera.appkit.view.AppkitImageButton
import jp.co.valmera.dictionary.quick.screen.waitFor
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import jp.mivivia.dictionary.activities.DictionaryTutorialActivity
import jp.mivivia.dictionary.quick.activities.DictionaryQuickDetailActivity
import jp.mivivia.dictionary.quick.activities.DictionaryQuickHistoryActivity
import jp.mivivia.dictionary.quick.activities.DictionaryQuickTopActivity
import jp.mivivia.dictionary.quick.fragment.DictionaryQuickTegakiFragment
import jp.mivivia.dictionary.quick.fragment.DictionaryQuickTegakiFragmentViewModel
import jp.mivivia.dictionary.quick.views.DictionaryQuickInfoLayoutTop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The Compose generation of jp.mivivia, run with its own Application, each job from its top activity. */
@RunWith(AndroidJUnit4::class)
@Config(application = DictionaryKanjiyomiApplication::class)
class DictionaryQuickTopActivityTest {
    /**
     * The rule starts no activity itself; it only serves node lookups and waitFor for activities
     * the tests launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Finds the handwriting fragment in the activity's fragment manager and returns the view model
     * scoped to that fragment, the instance the fragment itself uses.
     */
    private fun tegakiViewModel(activity: FragmentActivity): DictionaryQuickTegakiFragmentViewModel {
        // first throws if no handwriting fragment is attached.
        val fragment = activity.supportFragmentManager.fragments.first { it is DictionaryQuickTegakiFragment }
        return ViewModelProvider(fragment)[DictionaryQuickTegakiFragmentViewModel::class.java]
    }

    @Test
    fun handwritingTab() {
        launch<DictionaryQuickTopActivity>().use { scenario ->
            val pad = scenario.findView<AppkitTegakiLayout>()
            // Strokes go to the recognizer; the stand-in engine refuses its licence, so no candidates.
            scenario.onActivity {
                val time = SystemClock.uptimeMillis()
                pad.tegakiView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
                pad.tegakiView.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 40f, 40f, 0))
                pad.tegakiView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 40f, 40f, 0))
            }
            // Set inside onActivity on the main thread and read afterwards.
            var viewModel: DictionaryQuickTegakiFragmentViewModel? = null
            scenario.onActivity { viewModel = tegakiViewModel(it) }
            // Waits until the candidates become an empty list, which means the recognizer has
            // answered with nothing.
            compose.waitFor { viewModel!!.recognizedCandidates.value == emptyList<String>() }

            // What follows the engine: over-stroke kanji, then each candidate's variants in the store.
            val app = viewModel!!.app
            // Applies the over-stroke kanji step to the list with 30, then expands each kanji into
            // its variants from the store.
            val candidates = app.realmService.expandTegakiKanji(AppkitTegakiService.settingOverStrokeKanjis(listOf("葛", "本"), 30))
            // 葛 comes first, followed by its variant forms; 本 has none and stays last, so the
            // input order is kept.
            assertEquals(listOf("葛", "葛\uDB40\uDD00", "葛\uDB40\uDD01", "\u9f96", "本"), candidates)
            // Choosing a candidate looks it up, so its reading ホン appears.
            scenario.onActivity { viewModel!!.selectCandidate("本") }
            compose.waitFor { scenario.viewTexts().any { "ホン" in it } }
        }
    }

    @Test
    fun typedTextShowsInfoAndGroupedWords() {
        launch<DictionaryQuickTopActivity>().use { scenario ->
            compose.onNode(hasSetTextAction()).performTextInput("本")
            // The readings are in Android views, so they are read with viewTexts and not through
            // Compose nodes.
            compose.waitFor { scenario.viewTexts().containsAll(listOf("音ホン", "訓もと")) }
            // The words with 本: the row of all groups, then the first group (begins with) in the list.
            compose.onNodeWithText("読本").assertExists()
            // Puts the first group, the words that begin with the text, into the list.
            scenario.onActivity { tegakiViewModel(it).showFirstGroup() }
            compose.waitFor { "本日" in scenario.viewTexts() }
            // 日本語 has 本 in the middle, so it is not in the begins-with group.
            assertTrue("日本語" !in scenario.viewTexts())
            // Picks the group of words containing the text by its label.
            compose.onNodeWithText("挟まる").performClick()
            compose.waitFor { "日本語" in scenario.viewTexts() && "本日" !in scenario.viewTexts() }
            // Only the typed text 本 is recorded, as the one entry of today's single group.
            assertEquals(listOf("本"), DictionaryHistoryService.groupByFormat("yyyy-MM-dd").single().items.map { it.key })
        }
    }

    @Test
    fun notFoundWordAsksForItsRequestAndRecordsIt() {
        launch<DictionaryQuickTopActivity>().use { scenario ->
            compose.onNode(hasSetTextAction()).performTextInput("ほげ")
            // The mail button is found by its grandparent, the info layout, and only once it is
            // shown.
            compose.waitFor { scenario.allViews().any { it is AppkitImageButton && it.isShown && it.parent.parent is DictionaryQuickInfoLayoutTop } }
            val mail = scenario.allViews().single { it is AppkitImageButton && it.isShown && it.parent.parent is DictionaryQuickInfoLayoutTop }
            scenario.onActivity { mail.performClick() }
            val ask = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog asks whether to request that the quoted word be added; the whole text is
            // compared.
            assertEquals("「ほげ」の追加をリクエストしますか？", ask.requireViewById<android.widget.TextView>(android.R.id.message).text.toString())
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            // Confirming logs a request screen name that carries the word.
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "screen_name=request/ほげ" in it.msg })
        }
    }

    @Test
    fun readingSettingShowsKunInKatakana() {
        // Saving "2" under the reading setting makes kun readings show in katakana, so 学 shows
        // マナブ.
        AppkitPreferenceService.putString2("settings_yomi", "2")
        launch<DictionaryQuickTopActivity>().use { scenario ->
            compose.onNode(hasSetTextAction()).performTextInput("学")
            compose.waitFor { "訓マナブ" in scenario.viewTexts() }
        }
    }

    @Test
    fun tapOpensDetail() {
        val detail = launch<DictionaryQuickTopActivity>().use { scenario ->
            compose.onNode(hasSetTextAction()).performTextInput("本")
            // Waits until the word's node exists, since performClick on a missing node would fail.
            compose.waitFor { compose.onAllNodesWithText("本日").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("本日").performClick()
            var intent: Intent? = null
            scenario.onActivity { activity ->
                generateSequence { shadowOf(activity).nextStartedActivity }
                    .firstOrNull { it.component?.className == DictionaryQuickDetailActivity::class.java.name }
                    ?.let { intent = it }
            }
            intent!!
        }
        // The word reaches the detail screen in the "id" extra.
        assertEquals("本日", detail.getStringExtra("id"))
        // The captured intent's extras start the detail screen directly.
        launch<DictionaryQuickDetailActivity> { putExtras(detail) }.use { scenario ->
            compose.waitFor { scenario.viewTexts().containsAll(listOf("読みほんじつ", "定義きょう。この日。")) }
            compose.onNodeWithText("Web辞書").performClick()
            scenario.onActivity {
                val web = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW, web.action)
                // The web dictionary opens with ACTION_VIEW and the word percent-encoded in the
                // path.
                assertEquals("https://ja.wiktionary.org/wiki/%E6%9C%AC%E6%97%A5", web.dataString)
            }
            // Copy hands the word to the app the user picks; no speech without the app's locale.
            compose.onNodeWithContentDescription("Rounded.ArrowBack").assertExists()
            // After the taps the detail activity is still running.
            scenario.onActivity { assertTrue(!(it as DictionaryQuickDetailActivity).isFinishing) }
        }
        // Both the opened word and the typed text are recorded, newest first.
        assertEquals(listOf("本日", "本"), DictionaryHistoryService.groupByFormat("yyyy-MM-dd").single().items.map { it.key })
    }

    @Test
    fun historyByDayAndDelete() {
        // Three entries added before launch, all dated today.
        DictionaryHistoryService.add2("ほげ")
        DictionaryHistoryService.add2("本日")
        DictionaryHistoryService.add2("本")
        launch<DictionaryQuickHistoryActivity>().use { scenario ->
            val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
            compose.waitFor { scenario.viewTexts().containsAll(listOf(today, "本", "本日", "ほげ")) }
            // This delete clears all of the history once its dialog is confirmed.
            compose.onNodeWithContentDescription("Rounded.Delete").performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            // After the deletion no group remains, and the screen finishes itself.
            assertEquals(emptyList<Any>(), DictionaryHistoryService.groupByFormat("yyyy-MM-dd"))
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun menuOpensTutorialAndItsItems() {
        launch<DictionaryQuickTopActivity>().use { scenario ->
            // The tutorial opens by itself until it has been shown once.
            scenario.onActivity { assertEquals(DictionaryTutorialActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
            compose.onNodeWithContentDescription("Rounded.Settings").performClick()
            compose.waitFor { ShadowDialog.getLatestDialog() != null }
            val menu = ShadowDialog.getLatestDialog() as AlertDialog
            val items = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
            // dropLast(1) leaves the last menu item unchecked.
            assertEquals(listOf("使い方", "設定", "お問い合わせ", "レビュー", "アプリを共有", "AD 漢字拡大ルーペ", "プライバシーポリシー", "利用規約"), items.dropLast(1))
            // Item 0 is the tutorial entry.
            menu.listView.performItemClick(null, 0, 0)
            ShadowLooper.idleMainLooper()
            scenario.onActivity { assertEquals(DictionaryTutorialActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        }
        launch<DictionaryTutorialActivity>().use { scenario ->
            assertTrue(DictionaryTutorialActivity.isTutorialShown())
            compose.onNodeWithText("使い方").assertExists()
            // The button leaves the tutorial.
            compose.onNodeWithText("アプリを使う").performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
