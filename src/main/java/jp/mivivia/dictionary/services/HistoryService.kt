/*
 * Keeps a capped, newest-first list of looked-up words and calls save() after every add, remove or
 * clear. DictionaryHistoryService.migrate copies its entries.
 */
package jp.mivivia.dictionary.services

import jp.co.valmera.appkit.services.FileSerializableBaseService
import jp.mivivia.dictionary.models.HistoryModel

class HistoryService : FileSerializableBaseService() {

    companion object {
        private var MAX_HISTORY_COUNT: Int = 50
        private const val serialVersionUID: Long = 1
    }

    val mModels: MutableList<HistoryModel> = mutableListOf()


    /**
     * Follows the same head-only rules as DictionaryHistoryService.addHistory: blank words and
     * repeats of the newest entry are ignored, and a word extending the newest one replaces it.
     */
    fun addHistory(model: HistoryModel) {
        if (!model.word.isBlank() && (mModels.isEmpty() || mModels[0].word != model.word)) {
            if (mModels.isNotEmpty() && model.word.startsWith(mModels[0].word)) {
                mModels.removeAt(0)
            }
            mModels.add(0, model)
            if (MAX_HISTORY_COUNT < mModels.size) {
                mModels.removeAt(MAX_HISTORY_COUNT)
            }
            save()
        }
    }

    fun removeHistory(model: HistoryModel) {
        mModels.remove(model)
        save()
    }

    fun clearHistory() {
        mModels.clear()
        save()
    }
}
