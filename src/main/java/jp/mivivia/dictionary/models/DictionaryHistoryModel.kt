/*
 * A serializable history record of a word and when it was looked up.
 */
package jp.mivivia.dictionary.models

import java.io.Serializable
import java.util.Date

/**
 * 履歴の一件(調べた語と日時)。
 */
class DictionaryHistoryModel(val word: String) : Serializable {

    companion object {
        /**
         * A fixed id keeps stored serialized records readable after the class changes.
         */
        private const val serialVersionUID: Long = 1
    }

    /**
     * Defaults to the moment the record is created.
     */
    var date: Date = Date()
}
