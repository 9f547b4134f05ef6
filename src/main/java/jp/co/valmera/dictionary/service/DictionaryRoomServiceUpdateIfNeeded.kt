/*
 * Runs the caller's suspending update on the IO dispatcher and suspends the caller until the
 * update finishes.
 */
package jp.co.valmera.dictionary.service

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DictionaryRoomService {

    suspend fun updateIfNeeded(
        update: suspend () -> Unit) {
        withContext(Dispatchers.IO) {
            update()
        }
    }
}
