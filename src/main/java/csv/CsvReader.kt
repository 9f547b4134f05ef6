package csv

import java.io.InputStream
import java.util.Dictionary
import java.util.Hashtable

/**
 * Reads the dictionary's CSV assets: a header row names the columns, and each following row
 * becomes a record keyed by those names. Fields may be quoted; a quoted field can hold commas,
 * line breaks and doubled quotes.
 */
object CsvReader {
    fun read(input: InputStream): List<Dictionary<String, String>> {
        val rows = parse(input.bufferedReader(Charsets.UTF_8).readText().removePrefix("\uFEFF"))
        val header = rows.firstOrNull() ?: return emptyList()
        return rows.drop(1).filter { it != listOf("") }.map { row ->
            Hashtable<String, String>().apply {
                header.forEachIndexed { index, name -> if (index < row.size) put(name, row[index]) }
            }
        }
    }

    private fun parse(text: String): List<List<String>> {
        val rows = mutableListOf<List<String>>()
        var row = mutableListOf<String>()
        val field = StringBuilder()
        var quoted = false
        var i = 0
        while (i < text.length) {
            val c = text[i]
            when {
                quoted && c == '"' && text.getOrNull(i + 1) == '"' -> { field.append('"'); i++ }
                c == '"' -> quoted = !quoted
                quoted -> field.append(c)
                c == ',' -> { row += field.toString(); field.clear() }
                c == '\n' || c == '\r' -> {
                    if (c == '\r' && text.getOrNull(i + 1) == '\n') i++
                    row += field.toString(); field.clear()
                    rows += row
                    row = mutableListOf()
                }
                else -> field.append(c)
            }
            i++
        }
        if (field.isNotEmpty() || row.isNotEmpty()) {
            row += field.toString()
            rows += row
        }
        return rows
    }
}
