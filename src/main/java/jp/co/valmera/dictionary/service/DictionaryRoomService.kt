package jp.co.valmera.dictionary.service

import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.firebase.b_2
import csv.CsvReader
import java.nio.charset.StandardCharsets
import java.util.Dictionary
import jp.co.valmera.appkit.handwriting.layout.DeferredValueSupplier
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.PreferenceStore
import jp.co.valmera.dictionary.quick.services.DictionaryQuickRoomService
import kotlinx.coroutines.i0
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

object DictionaryRoomService {
    val config = lazy { DeferredValueSupplier.getLongMap("db/", AppInfo.packageSuffix) }

    /**
     * Evaluated at object init; store == 1 builds from the bundled asset and skips the batch load.
     */
    val fromAsset = config.value["store"] == 1L

    fun createDatabase(passphrase: String): RoomDatabase {
        val context = b_2.m().applicationContext
        // SQLCipher's native library must be loaded before the encrypted helper opens the file.
        System.loadLibrary("sqlcipher")
        val builder =
            Room.databaseBuilder(
                context,
                DictionaryQuickRoomService.DictionaryQuickRoomDatabase::class.java,
                AppInfo.packageSuffix,
            ).openHelperFactory(
                SupportOpenHelperFactory(passphrase.toByteArray(StandardCharsets.UTF_8)),
            )
        return if (fromAsset) {
            // Build the database from the bundled asset database file
            builder.createFromAsset("db/" + AppInfo.packageSuffix)
        } else {
            builder
        }.build()
    }

    /**
     * The table's value is a page count: 2 reads db/<suffix>_<table>_1.csv and _2.csv; missing,
     * non-Long or 0 reads nothing.
     */
    fun readDictionaryCsv(
        table: String,
        batch: (Dictionary<*, *>) -> Unit,
    ) {
        (config.value[table] as? Long)?.let { group ->
            (1 .. group).forEach { page ->
                "db/${AppInfo.packageSuffix}_${table}_$page".let { filename ->
                    b_2.m().resources.assets
                        .open("$filename.csv")
                        .use(CsvReader::read)
                        .forEach(batch)
                }
            }
        }
    }

    fun updateIfNeeded(batch: suspend () -> Unit) {
        val context = b_2.m()

        val versionKey = "dbVersionCode-room"
        val currentVersion = AppInfo.versionCode
        // An empty default means the first launch always counts as a version change.
        if (currentVersion != PreferenceStore.getString(versionKey, "")) {
            // Remove the old database and realm databases
            context.deleteDatabase(AppInfo.packageSuffix)
            context.deleteDatabase(AppInfo.packageSuffix + "-shm")
            context.deleteDatabase(AppInfo.packageSuffix + "-wal")
            context.deleteFile("default.realm.management")
            context.deleteFile("default.realm")
            context.deleteFile("default.realm.note")
            context.deleteFile("default.realm.lock")
            if (!fromAsset) {
                i0.t { batch() }
            }
            // Saved last, so an earlier exception makes the reset run again next launch.
            PreferenceStore.putString(versionKey, currentVersion)
        }
    }
}
