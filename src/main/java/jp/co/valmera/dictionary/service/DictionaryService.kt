package jp.co.valmera.dictionary.service

import app.BaseApplication
import io.realm.Realm
import java.util.Dictionary

/**
 * The older Realm store of the dictionary: its tables are filled from the same CSV assets as the
 * Room database. The companion records what the dictionary screens look up.
 */
abstract class DictionaryService {
    /**
     * The app's default Realm; the caller closes it.
     */
    fun openRealm(): Realm {
        Realm.init(BaseApplication.context)
        return Realm.getDefaultInstance()
    }

    /**
     * Hands each row of the table's CSV pages (db/<suffix>_<table>_<page>.csv) to the block.
     */
    fun forEachRecord(table: String, block: (Dictionary<String, String>) -> Unit) {
        DictionaryRoomService.readDictionaryCsv(table, block)
    }

    /**
     * Fills the tables from the assets.
     */
    abstract fun importAll()

    companion object {
        /**
         * A word shown in the detail screen goes to the history.
         */
        fun registerHistory(text: String) {
            DictionaryHistoryService.addUnique(text)
        }

        /**
         * A word searched on the web goes to the history too.
         */
        fun onWebSearch(word: String) {
            DictionaryHistoryService.addUnique(word)
        }
    }
}
