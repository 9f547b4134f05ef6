package jp.co.valmera.dictionary.quick.services

import jp.co.valmera.dictionary.service.DictionaryRoomService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds the dictionary's room service for the whole process.
 */
object DictionaryQuickServiceInitializer {
    val service = DictionaryQuickRoomService()

    /**
     * Builds the database on the first launch and after each version change, then reads every
     * table once in the background. Nothing guards against repeat calls.
     */
    fun initialize() {
        DictionaryRoomService.updateIfNeeded(DictionaryQuickDataServiceInitialize1(service)::invoke)
        CoroutineScope(Dispatchers.IO).launch { dictionaryQuickDataServiceInitialize2() }
    }
}
