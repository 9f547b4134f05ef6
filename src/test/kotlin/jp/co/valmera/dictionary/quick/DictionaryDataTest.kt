/*
 * Checks the Room dictionary built from the assets. After
 * DictionaryQuickServiceInitializer.initialize, lookups by kanji, radical id, word, code point and
 * id return the expected rows. DictionaryRoomService.updateIfNeeded runs no build right after
 * initialisation, but runs its build callback once after the stored "dbVersionCode-room" value is
 * set to "0".
 */
package jp.co.valmera.dictionary.quick

import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.services.PreferenceStore
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import jp.co.valmera.dictionary.service.DictionaryRoomService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The Room database is built from the assets on the first run and on a version change. */
@RunWith(AndroidJUnit4::class)
class DictionaryDataTest {
    @Test
    fun firstRunBuildsTheDictionaryAndAVersionChangeRebuildsIt() = runBlocking {
        DictionaryQuickServiceInitializer.initialize()
        val service = DictionaryQuickServiceInitializer.service

        val nichi = service.getKanjiByKanji("日")!!
        // The on and kun readings are semicolon-separated lists; the stroke count is turned into
        // text so all three compare in one list.
        assertEquals(listOf("ニチ;ジツ", "ひ;か", "4"), listOf(nichi.onPronunciation, nichi.kunPronunciation, "${nichi.strokeCount}"))
        assertEquals("日 にち", service.getRadicalById(nichi.radicalId)!!.radical)
        assertEquals("にほんご", service.getJaByWord("日本語")!!.pronunciation)
        // Variant rows (with an IVS) stay only when their diffRate is set; row 6299 never does.
        assertEquals(3, service.getKanjisByUnicode("葛".codePointAt(0)).size)
        assertEquals(1, service.getKanjisByUnicode("辻".codePointAt(0)).size)
        assertNull(service.getKanjiById("6299"))
        assertEquals("e0100", service.getKanjiByKanji("葛\uDB40\uDD00")!!.ivs)

        var builds = 0
        // Right after initialisation the stored version matches, so the callback is not called.
        DictionaryRoomService.updateIfNeeded { builds++ }
        assertEquals(0, builds)
        // Overwriting the stored version with "0" makes the next check rebuild exactly once.
        PreferenceStore.putString2("dbVersionCode-room", "0")
        DictionaryRoomService.updateIfNeeded { builds++ }
        assertEquals(1, builds)
    }
}
