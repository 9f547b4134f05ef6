package jp.mivivia.dictionary.quick

import android.content.Intent
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.activities.WebViewActivity
import jp.co.valmera.appkit.enum_.ResultCode
import jp.co.valmera.appkit.tegaki.TegakiView
import jp.mivivia.dictionary.activities.DictionaryHistoryActivity
import jp.mivivia.dictionary.quick.activities.DictionaryKanjiyomiMainActivity
import jp.mivivia.dictionary.quick.activities.DictionaryQuickMainActivity
import jp.mivivia.dictionary.style.TagStyle
import jp.mivivia.dictionary.views.DictionaryTextView
import jp.mivivia.dictionarykanjiyomi.DictionaryKanjiyomiApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The first View generation's main screen and its Kanjiyomi subclass, run with their Application. */
@RunWith(AndroidJUnit4::class)
@Config(application = DictionaryKanjiyomiApplication::class)
class DictionaryQuickMainActivityTest {
    /**
     * A row that is not a TextView, such as an image button, is reported as "icon", so the list
     * keeps one entry per row.
     */
    private fun RecyclerView.texts(): List<String> =
        (0 until childCount).map { (getChildAt(it) as? TextView)?.text?.toString() ?: "icon" }

    /**
     * Setting the text starts the lookup; 100 ms of main looper time lets its delayed or posted
     * results arrive before the caller looks.
     */
    private fun typed(activity: DictionaryQuickMainActivity, text: String) {
        activity.requireViewById<EditText>(R.id.input_EditText).setText(text)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    @Test
    fun handwritingGivesTheCandidateRowAndItsHelp() {
        launch<DictionaryQuickMainActivity>().use { scenario ->
            scenario.onActivity { activity ->
                val pad = activity.requireViewById<TegakiView>(R.id.tegaki_TegakiView)
                val time = SystemClock.uptimeMillis()
                // One stroke: down, move and up share one gesture start and carry increasing event
                // times.
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 60f, 60f, 0))
                pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 60f, 60f, 0))
            }
            // Lets the recognizer's answer post back before the row is read.
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
            scenario.onActivity { activity ->
                // The stand-in engine refuses its licence, so the row holds the help and mail buttons.
                val results = activity.requireViewById<RecyclerView>(R.id.results_RecyclerView)
                // Two rows and neither is text: the help button first, then the mail button.
                assertEquals(listOf("icon", "icon"), results.texts())
                results.getChildAt(0).performClick()
                val tips = shadowOf(activity).nextStartedActivity
                assertEquals(WebViewActivity::class.java.name, tips.component!!.className)
                // Help opens a bundled asset page in WebViewActivity, passed through the URL
                // extra.
                assertEquals("file:///android_asset/data_html/tips.html", tips.getStringExtra(WebViewActivity.ExtraKey.URL.name))
            }
        }
    }

    @Test
    fun typedTextGivesWordsAndTheMorePanel() {
        launch<DictionaryQuickMainActivity>().use { scenario ->
            scenario.onActivity { activity ->
                typed(activity, "本")
                val results = activity.requireViewById<RecyclerView>(R.id.results_RecyclerView)
                // Four words, then one icon at index 4, the arrow that opens the more panel.
                assertEquals(listOf("本日", "本人", "本国", "本学", "icon"), results.texts())
                // The arrow opens the words that begin with, contain and end with the text.
                results.getChildAt(4).performClick()
                ShadowLooper.idleMainLooper()
                val more = activity.requireViewById<RecyclerView>(R.id.more_results_RecyclerView)
                assertEquals(listOf("本日", "本人", "本国", "本学"), more.texts())
                activity.requireViewById<TextView>(R.id.ends_Button).performClick()
                ShadowLooper.idleMainLooper()
                // The ends-with list for 本, in the order the store gives.
                assertEquals(listOf("日本", "読本", "大本"), more.texts())
                more.getChildAt(0).performClick()
                // Tapping a word in the panel puts it into the input field.
                assertEquals("日本", activity.requireViewById<EditText>(R.id.input_EditText).text.toString())
            }
        }
    }

    @Test
    fun kanjiyomiShowsReadingsOfKanjiAndWords() {
        launch<DictionaryKanjiyomiMainActivity>().use { scenario ->
            scenario.onActivity { activity ->
                typed(activity, "本")
                // For a single kanji the top view shows the on reading and the bottom the kun
                // reading, each label joined directly to its text.
                assertEquals(listOf("音ホン", "訓もと"), listOf(R.id.quick_top_DictionaryTextView, R.id.quick_bottom_DictionaryTextView)
                    .map { activity.requireViewById<TextView>(it).text.toString() })
                typed(activity, "日本")
                // For a word, the top view shows its reading and the bottom its meaning.
                assertEquals(listOf("読みにほん", "意味アジア大陸の東、太平洋にある島国。"),
                    listOf(R.id.quick_top_DictionaryTextView, R.id.quick_bottom_DictionaryTextView)
                        .map { activity.requireViewById<TextView>(it).text.toString() })
                // A styled tag inside another: each range covers its own text once both are rewritten.
                val meaning = activity.requireViewById<DictionaryTextView>(R.id.quick_bottom_DictionaryTextView)
                // Offsets are in the rewritten text, so the inner span must lie inside the outer
                // one: 3 to 6 within 0 to 10.
                meaning.setDictionaryText("<d>a <y>b</y> c</d>")
                val text = meaning.text as Spanned
                // Sorted by start so the outer span comes first, whatever order getSpans returns.
                assertEquals(listOf(0 to 10, 3 to 6), text.getSpans(0, text.length, TagStyle::class.java)
                    .map { text.getSpanStart(it) to text.getSpanEnd(it) }.sortedBy { it.first })
            }
        }
    }

    @Test
    fun openedDetailIsRecorded() {
        launch<DictionaryKanjiyomiMainActivity>().use { scenario ->
            scenario.onActivity { activity ->
                typed(activity, "本")
                activity.requireViewById<View>(R.id.option_detail_ImageButton).performClick()
                // The opened detail is logged as a screen name ending in the word, and ShadowLog
                // keeps the messages under the FirebaseAnalytics tag.
                assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { "screen_name=ss/function/open_detail/本" in it.msg })
            }
        }
    }

    @Test
    fun drawerOpensTheCopyrightPage() {
        launch<DictionaryQuickMainActivity>().use { scenario ->
            scenario.onActivity { activity ->
                val drawer = activity.requireViewById<NavigationView>(R.id.main_NavigationView)
                // Calls the drawer's handler directly with the menu item instead of tapping
                // through the drawer.
                activity.onNavigationItemSelected(drawer.menu.findItem(R.id.nav_copyright))
                val url = shadowOf(activity).nextStartedActivity.getStringExtra(WebViewActivity.ExtraKey.URL.name)!!
                // The URL points at a file in the assets folder; the prefix is stripped so
                // AssetManager can open it.
                val page = activity.assets.open(url.removePrefix("file:///android_asset/")).reader().readText()
                assertTrue("漢字読み辞典" in page)
            }
        }
    }

    @Test
    fun typedWordsGoToTheHistoryThatHandsOneBack() {
        launch<DictionaryQuickMainActivity>().use { scenario ->
            scenario.onActivity { activity ->
                typed(activity, "本日")
                val app = activity.application as DictionaryKanjiyomiApplication
                // A snapshot of the history after typing, newest first.
                val words = app.dictionaryStore().history.map { it.word }
                assertEquals("本日", words.first())
                shadowOf(activity).clickMenuItem(R.id.action_history)
                val history = shadowOf(activity).nextStartedActivityForResult
                assertEquals(DictionaryHistoryActivity::class.java.name, history.intent.component!!.className)
                // The word picked there is searched again, and not added to the history twice.
                shadowOf(activity).receiveResult(history.intent, ResultCode.OK.ordinal,
                    Intent().putExtra(DictionaryHistoryActivity.ExtraKey.WORD.name, "日本" as CharSequence))
                ShadowLooper.idleMainLooper()
                assertEquals("日本", activity.requireViewById<EditText>(R.id.input_EditText).text.toString())
                // The history is unchanged: the word handed back is searched but not recorded a
                // second time.
                assertEquals(words, app.dictionaryStore().history.map { it.word })
            }
        }
    }
}
