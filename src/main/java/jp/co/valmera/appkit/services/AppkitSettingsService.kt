/*
 * Reads and writes single preference values in the application's DataStore, doing the disk work on
 * the IO dispatcher; this is the actual side of an expect declaration.
 */
package jp.co.valmera.appkit.services

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal actual object AppkitSettingsService {
    actual suspend fun loadData(key: Preferences.Key<Any>): Any? {
        val context = appkitApplicationContext
        return withContext(Dispatchers.IO) {
            // first() takes one snapshot of the stored preferences, and a key that was never
            // written yields null.
            context.dataStore.data.first()[key]
        }
    }

    actual suspend fun saveData(key: Preferences.Key<Any>, value: Any) {
        val context = appkitApplicationContext
        withContext(Dispatchers.IO) {
            // edit applies the change as one transaction and suspends until it is written.
            context.dataStore.edit {
                it[key] = value
            }
        }
    }
}
