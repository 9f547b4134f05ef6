/*
 * Checks one run of the application on Robolectric, with steps in a fixed order. The dictionary
 * reports that it needs an update until prepare imports the data, and after that the single-kanji
 * and combination lookups return fixed models. The test then reads the yomi type and changes the
 * settings_yomi list preference through SettingsActivity. It expects the settings service to
 * report the new type. Later steps rely on the state that earlier ones leave in the shared
 * application instance.
 */
package jp.mivivia.dictionarykanjiyomi

import android.content.Intent
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.activities.SettingsActivity
import jp.mivivia.dictionarykanjiyomi.env.DictionaryKanjiyomiApplication
import jp.mivivia.dictionarykanjiyomi.models.DictionaryKanjiyomiCombinationModel
import jp.mivivia.dictionarykanjiyomi.models.DictionaryKanjiyomiSingleModel
import jp.mivivia.dictionarykanjiyomi.services.DictionaryKanjiyomiSettingsService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The first generation's Kanjiyomi Application: its dictionary imports the data and answers lookups; its settings read the stored yomi type. */
@RunWith(AndroidJUnit4::class)
@Config(application = DictionaryKanjiyomiApplication::class)
class DictionaryKanjiyomiApplicationTest {
    @Test
    fun importsLooksUpAndReadsYomiType() {
        val app = ApplicationProvider.getApplicationContext<DictionaryKanjiyomiApplication>()
        // The first-run update (as the tutorial pager runs it) imports the CSVs.
        assertTrue(app.dictionaryService.needsUpdate())
        // prepare returns true when the import completes and needsUpdate then turns false; the
        // lookups below rely on this import having run first.
        assertTrue(app.dictionaryService.prepare())
        assertFalse(app.dictionaryService.needsUpdate())
        val dictionary = app.kanjiyomiDictionaryService
        // Models are compared with equals, so every field must match exactly, including the string
        // "8" and the false flag.
        assertEquals(DictionaryKanjiyomiSingleModel("ガク", "まなぶ", "子", "8", "學", false), dictionary.getEntrySingleModel("学"))
        assertEquals(DictionaryKanjiyomiCombinationModel(listOf("日本の国語。日本で使われている言語。"), listOf("にほんご"), false),
            dictionary.getEntryCombinationModel("日本語"))

        assertEquals(DictionaryKanjiyomiSettingsService.YomiType.COMMON, app.kanjiyomiSettingsService.yomiType)
        val intent = Intent(app, SettingsActivity::class.java)
            .putStringArrayListExtra(SettingsActivity.ExtraKey.KEYS.name, arrayListOf("settings_yomi"))
        ActivityScenario.launch<SettingsActivity>(intent).use { scenario ->
            scenario.onActivity {
                // Setting value on the ListPreference persists it, and the settings service reads
                // that stored value afterwards.
                val screen = (it.supportFragmentManager.findFragmentById(R.id.fragment_layout) as PreferenceFragmentCompat).preferenceScreen
                (screen.findPreference<ListPreference>("settings_yomi")!!).value = "1"
            }
        }
        // After the scenario closes, the stored list value "1" reads back as HIRAGANA.
        assertEquals(DictionaryKanjiyomiSettingsService.YomiType.HIRAGANA, app.kanjiyomiSettingsService.yomiType)
    }
}
