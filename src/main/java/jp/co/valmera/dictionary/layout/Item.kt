/*
 * Pairs an indexed sentence with an editable translation and a random identifier.
 */
package jp.co.valmera.dictionary.layout

import java.util.UUID

data class Item(
        val index: Int,
        val sentence: String,
        var translation: String,
) {
        val uuid: UUID = UUID.randomUUID()
}
