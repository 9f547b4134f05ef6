/*
 * Tests the tutorial pager in the two modes chosen by the INIT extra. With INIT true, two image
 * ids give two pages. The test checks the toolbar title, the paging text and the buttons, then
 * waits for the first-run database update to end in an error dialog whose positive button ends the
 * activity with ResultCode.NG. Without INIT, a one-page tutorial shows neither the progress bar
 * nor the finish button. After the activity is recreated, the page's ImageView still holds the
 * drawable made from the resource id passed in.
 */
package jp.mivivia.dictionary.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager.widget.ViewPager
import jp.co.valmera.appkit.enum_.ResultCode
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.env.DictionaryApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The tutorial pager on first run: pages with paging, the database update, and its error dialog returning NG. */
@RunWith(AndroidJUnit4::class)
@Config(application = DictionaryApplication::class)
class DictionaryTutorialPagerActivityTest {
    @Test
    fun pagesAndDatabaseUpdate() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DictionaryTutorialPagerActivity::class.java)
            .putExtra(DictionaryTutorialPagerActivity.ExtraKey.INIT.name, true)
            .putExtra(DictionaryTutorialPagerActivity.ExtraKey.IMAGES.name,
                intArrayOf(R.drawable.appkit_splash_logo, R.drawable.ic_arrow_back_white_24dp))
        val scenario = ActivityScenario.launchActivityForResult<DictionaryTutorialPagerActivity>(intent)
        scenario.onActivity { activity ->
            assertEquals("使い方（全2ページ）", activity.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
            // The counter is one-based: the first of two pages reads 1/2.
            assertEquals("1/2", activity.requireViewById<TextView>(R.id.paging_text).text.toString())
            // The first page has no previous page, so the back button is hidden but, being
            // INVISIBLE rather than GONE, keeps its space.
            assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.prev_button).visibility)
            // Next moves to index 1, which is the last of the two pages.
            activity.requireViewById<Button>(R.id.next_button).performClick()
            assertEquals(1, activity.requireViewById<ViewPager>(R.id.tutorial_pager).currentItem)
            // The first-run update is still going: no way out yet.
            assertEquals(View.GONE, activity.requireViewById<View>(R.id.finish_button).visibility)
        }

        // This generation ships no prebuilt Realm zip, so the update fails and the dialog says so.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds until any dialog appears, idling the main looper so the
        // update's posted callbacks can run.
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog text is compared in full, so any change to its wording must be made here as
        // well.
        assertEquals("辞書データの準備に失敗しました。", dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative outcome comes back as NG's ordinal.
        assertEquals(ResultCode.NG.ordinal, scenario.result.resultCode)
    }

    @Test
    fun laterRunShowsPagesWithoutProgressOrButtons() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DictionaryTutorialPagerActivity::class.java)
            .putExtra(DictionaryTutorialPagerActivity.ExtraKey.IMAGES.name, intArrayOf(R.drawable.appkit_splash_logo))
        ActivityScenario.launch<DictionaryTutorialPagerActivity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(listOf(false, false), listOf(R.id.progressBar, R.id.finish_button).map { activity.requireViewById<View>(it).isShown })
            }
            // A page that the system makes again, on a rotation, still shows its image.
            scenario.recreate().onActivity { activity ->
                val image = activity.requireViewById<ImageView>(R.id.image_view).drawable
                // createdFromResId ties the drawable to the id passed in the IMAGES extra, which
                // shows that the recreated page reads that extra again.
                assertEquals(R.drawable.appkit_splash_logo, shadowOf(image).createdFromResId)
            }
        }
    }
}
