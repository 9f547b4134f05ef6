package jp.co.valmera.dictionary.service

import android.annotation.SuppressLint
import com.fasterxml.jackson.core.JsonProcessingException
import java.text.SimpleDateFormat
import java.util.Date
import jp.co.valmera.appkit.services.AppkitPreferenceService
import kotlin.comparisons.reverseOrder

/**
 * Stores dictionary search history in shared preferences.
 * the most recent entry is placed at the start of the list,
 * and the history is capped at a maximum size.
 */
object DictionaryHistoryService {
    private var history = mutableListOf<HistoryEntry>()

    private fun addModel(model: HistoryEntry) {
        // Any earlier matching entry is removed before the new one goes in at index 0, so
        // repeating a search moves it to the front instead of duplicating it.
        history.removeAll { _model ->
            _model.isSameEntry(model)
        }
        history.add(0, model)
        // Only one entry is dropped because each add grows the list by at most one, so the list
        // never holds more than 546 entries.
        if (546 < history.count()) {
            history.removeLast()
        }
        saveHistory()
    }

    private fun matchesTime(time: Long, entry: HistoryEntry): Boolean = entry.date.time == time

    private fun saveHistory() {
        // Stored as "key;millis;type". A key containing ';' is rejoined on load, and a type
        // containing ';' splits into extra parts there and is skipped.
        val list = history.map { _entry -> "${_entry.key};${_entry.date.time};${_entry.type}" }.toMutableList()
        AppkitPreferenceService.putList("DictionaryHistoryService_history", list)
    }

    fun add2(key: String, type: String = "", date: Date = Date()) {
        var key2 = key.trim()
        if (key2.isBlank()) return

        var model = HistoryEntry(key2, date, type)
        addModel(model)
    }

    /**
     * Clears the history.
     */
    fun clear() {
        history.clear()
        saveHistory()
    }

    /**
     * Groups the history entries by their date formatted with the given pattern, newest group first.
     */
    @SuppressLint("SimpleDateFormat")
    fun groupByFormat(format: String) : List<HistoryDay> {
        var result = mutableListOf<HistoryDay>()

        val groups = linkedMapOf<String, MutableList<HistoryEntry>>()
        for (entry in history) {
            val key = SimpleDateFormat(format).format(entry.date)
            groups.getOrPut(key) {mutableListOf()}.add(entry)
        }

        // Labels sort as strings in descending order, so groups come out newest first only when
        // the pattern leads with the largest unit, e.g. "yyyy/MM/dd". Entries within a group keep
        // the list order, newest first.
        for ((label, items) in groups.toSortedMap(reverseOrder())) {
            result.add(HistoryDay(label, items))
        }

        return result
    }

    /**
     * Loads the history from preferences.
     */
    @Throws(JsonProcessingException::class)
    fun loadHistory() {
        val list = arrayListOf<String>()
        val stringList = AppkitPreferenceService.getList("DictionaryHistoryService_history", list)

        val items = mutableListOf<HistoryEntry>()
        for (item in stringList.filterIsInstance<String>()) {
            val parts = item.split(";")
            // With more than three parts, the last two are the time and type and the rest is the
            // key. A non-numeric time makes toLong throw NumberFormatException for two or three parts.
            when (parts.count()) {
                2 -> {
                    // entry saved without a type
                    items.add(HistoryEntry(parts[0], Date(parts[1].toLong()), ""))
                }
                3 -> {
                    items.add(HistoryEntry(parts[0], Date(parts[1].toLong()), parts[2]))
                }
                in 4..Int.MAX_VALUE -> {
                    val time = parts[parts.count() - 2].toLongOrNull()
                    if (time != null) items.add(HistoryEntry(parts.dropLast(2).joinToString(";"), Date(time), parts.last()))
                }
            }
        }
        // This replaces the in-memory list without saving.
        history = items
    }

    /**
     * Removes the entries whose date matches the given time.
     * @param time used to identify the item to delete (Long)
     */
    fun removeByTime(time: Long) {
        // Every entry with that exact millisecond time is removed, and preferences are written
        // only if something was removed.
        if (history.removeIf { _entry -> matchesTime(time, _entry) }) {
            saveHistory()
        }
    }

    /**
     * Adds an entry, replacing the most recent one if it is the same word.
     */
    fun addUnique(key: String, type: String = "", date: Date = Date()) {
        val key2 = key.trim()
        if (key2.isBlank()) return

        val newEntry = HistoryEntry(key2, date, type)
        if (history.isNotEmpty()) {
            val head = history.first()
            if (newEntry.isSameWordAs(head)) {
                // The head is removed by its time, so any other entry sharing that time goes too.
                removeByTime(head.date.time)
            }
        }

        addModel(newEntry)
    }
}

/**
 * One looked-up word and when it was looked up.
 */
data class HistoryEntry(val key: String, val date: Date, val type: String) {
    fun isSameEntry(other: HistoryEntry) = key == other.key && type == other.type

    fun isSameWordAs(other: HistoryEntry) = key == other.key
}

/**
 * The entries of one date label.
 */
data class HistoryDay(val label: String, val items: List<HistoryEntry>)
