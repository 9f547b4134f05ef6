package jp.co.valmera.appkit.services

import android.text.Editable

object TextEditHelper {
    /**
     * Inserts value after the code point that ends at index, or at the front when none does, so a
     * surrogate pair is never split. Returns the new text and the cursor just after the insert.
     */
    fun insertAt(editable: Editable, index: Int, value: String): Pair<String, Int> {
        val text = editable.toString()
        // Split into code points so surrogate pairs stay together
        val characters = mutableListOf<String>()
        var offset = 0
        while (offset < text.length) {
            characters += String(Character.toChars(text.codePointAt(offset)))
            offset = text.offsetByCodePoints(offset, 1)
        }
        // Index of the code point ending at the cursor; -1 when the cursor is at the start
        var end = 0
        val indexSet = characters.indexOfFirst {
            end += it.length
            end == index
        }
        characters.add(indexSet + 1, value)
        return characters.joinToString("") to index + value.length
    }
}
