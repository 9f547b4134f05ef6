/*
 * Launches the web search activity for 漢字 and checks its title, the four site tabs in order, and
 * the second tab's fragment address. That address holds the word percent-encoded as UTF-8. The
 * test then polls the first tab's fragment, idling the main looper between tries, until the
 * fragment reaches FAILURE with its message shown, which happens here with no network. The last
 * checks fix the failure layout: message and retry button visible, progress bar gone.
 */
package jp.mivivia.dictionary.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.adapters.DictionarySearchPagerAdapter
import jp.mivivia.dictionary.fragments.DictionarySearchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The web-dictionary tabs: one tab per site with the word's address; with no network the failure shows. */
@RunWith(AndroidJUnit4::class)
class DictionarySearchActivityTest {
    @Test
    fun tabsPerSiteAndFailureWithoutNetwork() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DictionarySearchActivity::class.java)
            .putExtra(DictionarySearchActivity.ExtraKey.WORD.name, "漢字")
        ActivityScenario.launch<DictionarySearchActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals("漢字", activity.title)
                val tabs = activity.requireViewById<TabLayout>(R.id.tab_layout)
                assertEquals(listOf("goo辞書", "コトバンク", "Weblio類語辞典", "Google"),
                    (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
                val pager = activity.requireViewById<ViewPager>(R.id.pager)
                val fragment = (pager.adapter as DictionarySearchPagerAdapter).getItem(1) as DictionarySearchFragment
                // The query is the UTF-8 percent-encoding of the word: two kanji of three bytes
                // each give six escaped bytes.
                assertEquals("https://kotobank.jp/search?q=%E6%BC%A2%E5%AD%97", fragment.url)
            }
            // Waits up to 30 seconds of wall time, because the load fails on other threads and
            // only then posts its result to the main looper.
            val deadline = System.currentTimeMillis() + 30_000
            var fragment: DictionarySearchFragment? = null
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                scenario.onActivity {
                    val pager = it.requireViewById<ViewPager>(R.id.pager)
                    // Fetched again on each pass inside onActivity, which is where the activity's
                    // views can be reached.
                    fragment = (pager.adapter as DictionarySearchPagerAdapter).getItem(0) as DictionarySearchFragment
                }
                // Both the state and the message's visibility must hold, so the loop never stops
                // between the state change and the view update.
                if (fragment!!.state == DictionarySearchFragment.State.FAILURE &&
                    fragment!!.requireView().requireViewById<View>(R.id.message).visibility == View.VISIBLE) break
                // A short sleep lets background work go on between idles.
                Thread.sleep(50)
            }
            // If the deadline passed first, the checks below fail with whatever state was last
            // seen.
            val view = fragment!!.requireView()
            assertEquals(DictionarySearchFragment.State.FAILURE, fragment!!.state)
            assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.message).visibility)
            assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.reacquire_button).visibility)
            assertEquals(View.GONE, view.requireViewById<View>(R.id.progressBar).visibility)
        }
    }
}
