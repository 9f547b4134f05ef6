/*
 * Launches the quick dictionary's debug activity and checks its ListView, which should hold
 * exactly two rows: the ad set-up line first, then the dictionary data version.
 * AdService.initialize has to run before the launch, because the first row is expected to show the
 * ad application ID.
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
import jp.mivivia.dictionary.quick.activities.DictionaryQuickDebugActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The quick dictionary's debug list: the ad set-up, then the dictionary data's version. */
@RunWith(AndroidJUnit4::class)
@Config(application = DictionaryKanjiyomiApplication::class)
class DictionaryQuickDebugActivityTest {
    @Test
    fun listsAdSetUpAndDataVersion() {
        val app = ApplicationProvider.getApplicationContext<DictionaryKanjiyomiApplication>()
        // As after the splash, which sets the ads up.
        AdService.initialize(app)
        ActivityScenario.launch<DictionaryQuickDebugActivity>(Intent(app, DictionaryQuickDebugActivity::class.java)).use { scenario ->
            scenario.onActivity { activity ->
                val list = activity.requireViewById<ListView>(R.id.debug_ListView)
                // Exactly two rows; adding a debug entry makes this fail.
                assertEquals(2, list.adapter.count)
                // Only the label prefix is checked, so the ID itself may be any value.
                assertTrue(list.adapter.getItem(0).toString().startsWith("ADS APPLICATION_ID : "))
                // The data version must read exactly 1.
                assertEquals("dictionary version 1", list.adapter.getItem(1).toString())
            }
        }
    }
}
