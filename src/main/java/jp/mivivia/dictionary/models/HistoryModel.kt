/*
 * A serializable history entry holding a word and the time it was created.
 */
package jp.mivivia.dictionary.models

import java.io.Serializable
import java.util.Date

class HistoryModel(val word: String) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 1
    }

    val date: Date = Date()
}
