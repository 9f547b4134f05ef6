package jp.mivivia.dictionary.service

import android.content.res.AssetManager
import csv.CsvReader
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.util.Dictionary
import jp.co.valmera.appkit.services.AppkitInfoService
import jp.mivivia.dictionary.DictionaryApplication

/**
 * The app's Realm store: opened with the application's key, and filled by create() from the
 * assets when the app has no Realm file yet.
 */
open class RealmService {
    private lateinit var configuration: RealmConfiguration
    private lateinit var assets: AssetManager

    /**
     * A new instance on each access; the caller closes it.
     */
    val realm: Realm
        get() = Realm.getInstance(configuration)

    /** The data's version (data/<app id>.csv), as the debug screen shows it. */
    val versionLabel: String
        get() = "dictionary version " + assets.open("data/${AppkitInfoService.appId}.csv").use(CsvReader::read)[0]["dictionary_version"]

    fun setup(app: DictionaryApplication) {
        Realm.init(app)
        assets = app.assets
        configuration = RealmConfiguration.Builder()
            .encryptionKey(app.key.toByteArray())
            .build()
        if (!File(configuration.path).exists()) {
            create()
        }
    }

    /**
     * Fills the tables; each store overrides it.
     */
    open fun create() {}

    /**
     * Hands each row of the asset data/<table>.csv to the block, keyed by the header's column
     * names.
     */
    fun create(table: String, block: (Dictionary<String, String>) -> Unit) {
        assets.open("data/$table.csv").use(CsvReader::read).forEach(block)
    }
}
