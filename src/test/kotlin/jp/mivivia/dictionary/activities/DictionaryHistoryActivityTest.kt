/*
 * Checks the history screen from end to end. Three words are stored through the application's
 * store, the activity is launched for a result, and the visible RecyclerView rows are read back.
 * Deleting a row through its confirmation dialog removes the word from the list and from what a
 * new DictionaryHistoryService loads. Tapping a remaining row ends the activity with that word in
 * the WORD extra. The main looper is idled after launch and after the dialog so posted work has
 * run before each check.
 */
package jp.mivivia.dictionary.activities

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.enum_.ResultCode
import jp.mivivia.dictionary.DictionaryApplication
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.models.DictionaryHistoryModel
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import jp.mivivia.dictionary.service.DictionaryHistoryService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The history list: the stored words newest first, a row's delete removes it, a tap hands the word back. */
@RunWith(AndroidJUnit4::class)
@Config(application = DictionaryKanjiyomiApplication::class)
class DictionaryHistoryActivityTest {
    /**
     * Reads only the rows attached as children, in display order; the three short rows all fit on
     * screen, so every stored word is seen.
     */
    private fun RecyclerView.words() =
        (0 until childCount).map { getChildAt(it).requireViewById<TextView>(R.id.historyWord).text.toString() }

    @Test
    fun listDeleteAndOpen() {
        val app = ApplicationProvider.getApplicationContext<DictionaryApplication>()
        // Added in the order 本, 漢字, 辞書, so a newest-first list puts 辞書 at the top.
        listOf("本", "漢字", "辞書").forEach { app.dictionaryStore().add(DictionaryHistoryModel(it)) }
        val scenario = ActivityScenario.launchActivityForResult<DictionaryHistoryActivity>(
            Intent(app, DictionaryHistoryActivity::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity { activity ->
            val list = activity.requireViewById<RecyclerView>(R.id.historyList)
            assertEquals(listOf("辞書", "漢字", "本"), list.words())
            // Index 1 is 漢字, the middle word, so the check afterwards shows that only that row
            // went.
            list.getChildAt(1).requireViewById<android.view.View>(R.id.historyDelete).performClick()
        }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the deletion and the list's redraw before the second look at the rows.
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity { activity ->
            val list = activity.requireViewById<RecyclerView>(R.id.historyList)
            assertEquals(listOf("辞書", "本"), list.words())
            // Kept in the preferences: a fresh load has the same words.
            assertEquals(listOf("辞書", "本"), DictionaryHistoryService().history.map { it.word })
            // After the deletion index 1 holds 本, the word expected back in the result.
            list.getChildAt(1).performClick()
        }
        // The result code is compared with the enum's ordinal, so the activity is expected to pass
        // ResultCode positions as codes.
        assertEquals(ResultCode.OK.ordinal, scenario.result.resultCode)
        assertEquals("本", scenario.result.resultData.getCharSequenceExtra(DictionaryHistoryActivity.ExtraKey.WORD.name).toString())
    }
}
