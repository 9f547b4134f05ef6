/*
 * Keeps a most-recent-first list of looked-up dictionary words, loaded from a preference string
 * when the service is created and written back as JSON after each change. add, clear and remove
 * each rewrite the whole stored list.
 */
package jp.mivivia.dictionary.service

import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.co.valmera.appkit.services.JsonService
import jp.mivivia.dictionary.models.DictionaryHistoryModel
import java.util.Date

class DictionaryHistoryService {
    val history = loadHistory()

    var lastWord: String = ""

    // The history is stored as a JSON list of {"word", "date"} maps.
    private fun loadHistory(): MutableList<DictionaryHistoryModel> {
        val h = mutableListOf<Map<String, Any>>()
        val res = mutableListOf<DictionaryHistoryModel>()
        // A blank or missing preference leaves the list empty; each stored date is read back as
        // epoch milliseconds through a Long cast.
        AppkitPreferenceService.getString2("history", "").takeIf { it.isNotBlank() }?.also {
            JsonService.fromJson(
                it, h.javaClass
            ).forEach { r ->
                DictionaryHistoryModel(r["word"] as String).also { model ->
                    model.date = Date(r["date"] as Long)
                    res.add(model)
                }
            }
        }
        return res
    }

    private fun saveHistory() {
        AppkitPreferenceService.putString2(
            "history",
            JsonService.toJson(history)
        )
    }

    fun add(model: DictionaryHistoryModel) {
        if (model.word.trim().isNotBlank()) {
            // Dropping earlier entries for the same word keeps that word once, so a repeat lookup
            // moves it to the front.
            history.removeAll { it.word == model.word }
            history.add(0, model)
            // Trims the oldest entry once the list passes 50 items; for example, a 51st entry
            // removes the item at index 50.
            if (50 < history.size) {
                history.removeAt(50)
            }
            saveHistory()
        }
    }

    fun clear() {
        history.clear()
        saveHistory()
    }

    fun remove(model: DictionaryHistoryModel) {
        history.remove(model)
        // Saves even when nothing matched and nothing was removed.
        saveHistory()
    }

    companion object
}
