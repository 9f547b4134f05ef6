/*
 * Keeps up to 50 dictionary lookups, newest first, persisted to history.dat through
 * FileSerializableBaseService. Every add, remove or clear calls save(), and migrate fills the list
 * from a HistoryService, copying each word and date.
 */
package jp.mivivia.dictionary.services

import android.content.Context
import jp.co.valmera.appkit.services.FileSerializableBaseService
import jp.mivivia.dictionary.models.DictionaryHistoryModel

class DictionaryHistoryService : FileSerializableBaseService() {

    companion object {
        const val MAX_HISTORY_COUNT: Int = 50
        private const val serialVersionUID: Long = 1
        fun load(context: Context): DictionaryHistoryService {
            return FileSerializableBaseService.loadService(context, DictionaryHistoryService::class.java, "history.dat") as DictionaryHistoryService
        }
    }

    val mModels: MutableList<DictionaryHistoryModel> = mutableListOf()
    fun addHistory(model: DictionaryHistoryModel) {
        // Only the head is compared. Adding abc when the head is ab replaces ab, adding ab again
        // is ignored, and blank words are skipped. When a 51st entry is inserted, index 50, the
        // oldest, is dropped.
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

    fun removeHistory(model: DictionaryHistoryModel) {
        mModels.remove(model)
        save()
    }

    fun clearHistory() {
        mModels.clear()
        save()
    }

    override fun migrate(service: Any?) {
        if (service is HistoryService) {
            service.mModels.forEach {
                val model = DictionaryHistoryModel(it.word)
                model.date = it.date
                mModels.add(model)
            }
        }
    }
}
