/*
 * Sets up the app's encrypted Room database and its seed data from assets. It is driven by a TOML
 * config named after the package suffix, which picks one of two modes: copy a prebuilt database
 * asset, or let the caller fill the database. readDictionaryCsv streams rows from paged CSV assets
 * to a callback. When the stored version code changes, updateIfNeeded deletes the old database and
 * realm files, and runs the caller's batch only in the caller-filled mode.
 */
package jp.co.valmera.dictionary.service

import androidx.room.Room
import app.BaseApplication
import com.moandjiezana.toml.Toml
import csv.CsvReader
import java.nio.charset.StandardCharsets
import java.util.Dictionary
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.PreferenceStore
import jp.co.valmera.dictionary.quick.services.DictionaryQuickRoomService
import kotlinx.coroutines.runBlocking
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

object DictionaryRoomService {
    /**
     * The asset db/<suffix>.toml, such as db/quick.toml for the suffix "quick".
     */
    val config = lazy {
        BaseApplication.context.assets.open("db/" + AppInfo.getPackageSuffix() + ".toml").bufferedReader().use {
            HashMap(Toml().read(it).toMap())
        }
    }

    /**
     * Reading this when the object initializes forces the config to load. TOML integers parse as
     * Long, so only store = 1 selects the prebuilt asset.
     */
    val fromAsset = config.value["store"] == 1L

    fun createDatabase(passphrase: String): DictionaryQuickRoomService.DictionaryQuickRoomDatabase {
        val context = BaseApplication.context.applicationContext
        // The SQLCipher native library is loaded before its open helper factory is built; the
        // passphrase reaches it as UTF-8 bytes.
        System.loadLibrary("sqlcipher")
        val builder =
            Room.databaseBuilder(
                context,
                DictionaryQuickRoomService.DictionaryQuickRoomDatabase::class.java,
                AppInfo.getPackageSuffix(),
            ).openHelperFactory(
                SupportOpenHelperFactory(passphrase.toByteArray(StandardCharsets.UTF_8)),
            )
        return if (fromAsset) {
            // Build the database from the bundled asset database file
            builder.createFromAsset("db/" + AppInfo.getPackageSuffix())
        } else {
            builder
        }.build()
    }

    fun readDictionaryCsv(
        table: String,
        batch: (Dictionary<String, String>) -> Unit,
    ) {
        (config.value[table] as? Long)?.let { group ->
            (1 .. group).forEach { page ->
                "db/${AppInfo.getPackageSuffix()}_${table}_$page".let { filename ->
                    BaseApplication.context.resources.assets
                        .open("$filename.csv")
                        .use(CsvReader::read)
                        .forEach(batch)
                }
            }
        }
    }

    fun updateIfNeeded(batch: suspend () -> Unit) {
        val context = BaseApplication.context

        val versionKey = "dbVersionCode-room"
        val currentVersion = AppInfo.getVersionCode()
        // The empty default means a first launch differs from any non-empty version code and takes
        // this branch.
        if (currentVersion != PreferenceStore.getString2(versionKey, "")) {
            // Remove the old database and realm databases
            context.deleteDatabase(AppInfo.getPackageSuffix())
            context.deleteDatabase(AppInfo.getPackageSuffix() + "-shm")
            context.deleteDatabase(AppInfo.getPackageSuffix() + "-wal")
            context.deleteFile("default.realm.management")
            context.deleteFile("default.realm")
            context.deleteFile("default.realm.note")
            context.deleteFile("default.realm.lock")
            // In asset mode Room copies the prebuilt file when building, so no batch is needed;
            // otherwise the batch blocks this thread until it finishes.
            if (!fromAsset) {
                runBlocking { batch() }
            }
            // This is saved only after the batch returns, so if the batch throws, no version is
            // recorded and the rebuild runs again on the next call.
            PreferenceStore.putString2(versionKey, currentVersion)
        }
    }
}
