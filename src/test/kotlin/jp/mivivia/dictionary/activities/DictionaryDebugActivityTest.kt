/*
 * Runs DictionaryDebugActivity under the DictionaryKanjiyomiApplication that @Config sets, and
 * checks that its list has exactly one row, the ad application ID. AdService.initialize is called
 * first, doing the ad set-up that otherwise follows the splash, before the list is built.
 */
package jp.mivivia.dictionary.activities

import android.content.Intent
import android.widget.ListView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.ad.services.AdService
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The debug list of the Compose generation's Application: one row, the ad set-up. */
@RunWith(AndroidJUnit4::class)
@Config(application = DictionaryKanjiyomiApplication::class)
class DictionaryDebugActivityTest {
    @Test
    fun listsTheAdSetUp() {
        val app = ApplicationProvider.getApplicationContext<DictionaryKanjiyomiApplication>()
        // As after the splash, which sets the ads up.
        AdService.initialize(app)
        // Starts the activity directly by class, without going through the launcher or the splash.
        ActivityScenario.launch<DictionaryDebugActivity>(Intent(app, DictionaryDebugActivity::class.java)).use { scenario ->
            scenario.onActivity { activity ->
                val list = activity.requireViewById<ListView>(R.id.debug_ListView)
                assertEquals(1, list.adapter.count)
                // Only the row's label is checked, not the ID that follows it.
                assertTrue(list.adapter.getItem(0).toString().startsWith("ADS APPLICATION_ID : "))
            }
        }
    }
}
