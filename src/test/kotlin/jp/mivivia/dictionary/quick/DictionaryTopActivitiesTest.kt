/*
 * Checks the View generation's top screens for Kanjiyomi, Chinese and Korean. Text is set into the
 * EditText that sits in the input layout, and the entry view's texts are polled with the rule's
 * waitFor. Kanjiyomi follows a link span from an old form to its normal kanji and expands the
 * description panel. Chinese and Korean check their label-and-definition lines and the not-found
 * message, and Korean's mail button must open a chooser that wraps a SENDTO intent.
 */
package jp.mivivia.dictionary.quick

import android.content.Intent
import android.text.Spanned
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.services.AppkitInfoService
import jp.co.valmera.appkit.view.AppkitImageButton
import jp.co.valmera.dictionary.quick.screen.waitFor
import jp.mivivia.dictionary.quick.activities.DictionaryChineseTopActivity
import jp.mivivia.dictionary.quick.activities.DictionaryKanjiyomiTopActivity
import jp.mivivia.dictionary.quick.activities.DictionaryKoreanTopActivity
import jp.mivivia.dictionary.quick.views.DictionaryQuickDescriptionLayout
import jp.mivivia.dictionary.quick.views.DictionaryQuickInputLayout
import jp.mivivia.dictionary.views.DictionaryMarkupTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import span.LinkSpan

/** The View generation's top screens: a word or kanji typed in the input row is looked up in the store and shown by the screen's entry view. */
@RunWith(AndroidJUnit4::class)
@Config(application = DictionaryKanjiyomiApplication::class)
class DictionaryTopActivitiesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Types into the screen's input row. */
    private fun ActivityScenario<*>.type(text: String) {
        // single throws unless exactly one EditText has the input layout as its grandparent.
        val input = allViews().filterIsInstance<EditText>().single { it.parent.parent is DictionaryQuickInputLayout }
        // Set inside onActivity, on the main thread, where views may be changed.
        onActivity { input.setText(text) }
    }

    @Test
    fun kanjiyomiShowsOldFormThenItsNormalKanji() {
        launch<DictionaryKanjiyomiTopActivity>().use { scenario ->
            scenario.type("國")
            // Trimmed because the entry text may carry spaces around it.
            compose.waitFor { scenario.viewTexts().any { it.trim() == "国 の旧字体" } }
            // The normal kanji is a link: tapping it looks that kanji up.
            val entry = scenario.findView<DictionaryMarkupTextView>()
            scenario.onActivity {
                val text = entry.text as Spanned
                // There must be exactly one link span; its onClick is called directly with the
                // entry view as the widget.
                text.getSpans(0, text.length, LinkSpan::class.java).single().onClick(entry)
            }
            // Following the link looks up 国, and its readings replace the old-form text.
            compose.waitFor { scenario.viewTexts().containsAll(listOf("音 コク", "訓 くに")) }
            // Stroke count and radical show once the panel is expanded.
            val expand = scenario.allViews().filterIsInstance<AppkitImageButton>().single { it.parent.parent is DictionaryQuickDescriptionLayout }
            // The expand button is picked by its grandparent, the description layout.
            scenario.onActivity { expand.performClick() }
            // Stroke count and radical are shown only after the panel opens.
            compose.waitFor { scenario.viewTexts().containsAll(listOf("画数 8", "部首 囗")) }
            // The event message carries the app id as its value.
            assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "open_detail {value=${AppkitInfoService.appId}}" })
        }
    }

    @Test
    fun chineseShowsPronunciationAndDefinition() {
        launch<DictionaryChineseTopActivity>().use { scenario ->
            scenario.type("日本")
            // The label and the text are joined in one TextView string.
            compose.waitFor { "ピンインにほん アジア大陸の東、太平洋にある島国。" in scenario.viewTexts() }
        }
    }

    @Test
    fun chineseShowsAKanjiWithNoWordAsNotFound() {
        launch<DictionaryChineseTopActivity>().use { scenario ->
            scenario.type("学")
            // A kanji with no word entry shows the not-found text in this dictionary.
            compose.waitFor { "データが見つかりません\nWeb辞書をご利用ください" in scenario.viewTexts() }
        }
    }

    @Test
    fun koreanShowsTranslationAndMeaning() {
        launch<DictionaryKoreanTopActivity>().use { scenario ->
            scenario.type("日本")
            compose.waitFor { "日本語訳にほん  定義アジア大陸の東、太平洋にある島国。" in scenario.viewTexts() }
            // On the same screen a second input replaces the first and leads to not found.
            scenario.type("ほげ")
            compose.waitFor { "データが見つかりません\nWeb辞書をご利用ください" in scenario.viewTexts() }
            // The mail button then opens the add-request mail for this dictionary.
            val mail = scenario.allViews().filterIsInstance<AppkitImageButton>().single { it.parent.parent is DictionaryQuickDescriptionLayout }
            scenario.onActivity {
                mail.performClick()
                val chooser = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                // Uses the typed getParcelableExtra overload, available from API 33.
                val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals(Intent.ACTION_SENDTO, send.action)
                // The subject ends with the app id, which marks the dictionary the request is for.
                assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT)!!.endsWith(AppkitInfoService.appId))
            }
        }
    }
}
