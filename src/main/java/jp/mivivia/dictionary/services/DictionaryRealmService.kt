/*
 * Sets up the Realm database for a dictionary. Construction reads the first row of
 * data/<appId>.csv from assets. That row's store column chooses between a read-only bundled asset
 * file and a local file, and its version column decides whether default.realm is deleted. realm2
 * opens a new instance on each access, so callers must close it. prepareDatabase runs the onInit
 * hook, then writes an encrypted copy named <appId>.realm beside the default file.
 */
package jp.mivivia.dictionary.services

import android.content.Context

import androidx.preference.PreferenceManager

import io.realm.Realm
import io.realm.RealmConfiguration

import jp.co.valmera.appkit.services.AppkitInfoService
import jp.co.valmera.appkit.utils.CsvParser

import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.Dictionary

open class DictionaryRealmService(private val context: Context) {

    protected val schemeName: String = AppkitInfoService.appId

    private val info: Dictionary<String, String>

    private val separateStorage: Boolean

    private val realmConfig: RealmConfiguration

    /**
     * Each access returns a new instance, and every caller here closes it after use.
     */
    val realm2: Realm
        get() = Realm.getInstance(realmConfig)

    /**
     * Returns 0 when no version has been saved yet, so a first run differs from any nonzero CSV
     * version.
     */
    val savedVersion: Int
        get() {
            val pref = PreferenceManager.getDefaultSharedPreferences(this.context)
            return pref.getInt(DictionaryInfoColumn.version.name, 0)
        }

    /**
     * True only for local storage when <appId>.realm is absent; asset storage never needs a copy.
     */
    val shouldCopyRealm: Boolean
        get() = !separateStorage && !realmFileExists()

    /**
     * Overrides must return a string whose bytes meet Realm's 64-byte key length, because init
     * passes them straight to the builder.
     */
    open val encryptionKey: String
        get() = "1234567890123456789012345678901234567890123456789012345678901234"

    open val versionLabel: String
        get() = "dictionary version " + this.savedVersion

    init {

        // Only the first CSV row is used, and an empty CSV throws here.
        this.info = loadCsv(this.schemeName)[0]

        separateStorage = "1" == this.info.get(DictionaryRealmService.DictionaryInfoColumn.store.name)

        // Runs before Realm.init and the config build, so a stale default.realm is deleted before
        // anything opens it.
        checkVersion()

        Realm.init(this.context)

        val builder = RealmConfiguration.Builder()
        if (separateStorage) {
            builder.assetFile("db/" + schemeName + ".realm")
            builder.readOnly()
        }

        val key: String = encryptionKey
        // copyRealmFile uses the same key bytes, so an override changes both.
        builder.encryptionKey(key.toByteArray())
        realmConfig = builder.build()
    }

    private fun copyRealmFile() {
        val realm = realm2
        val defaultPath = realm.path

        // A path ending in default.realm becomes one ending in <appId>.realm.
        val newPath = defaultPath.replace("default.realm", schemeName + ".realm")
        try {
            val newFile = File(newPath)
            val key: String = encryptionKey
            realm.writeEncryptedCopyTo(newFile, key.toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            realm.close()
        }

    }

    private fun realmFileExists(): Boolean {
        val realm = realm2
        val defaultPath = realm.path
        realm.close()
        val newPath = defaultPath.replace("default.realm", schemeName + ".realm")
        val file = File(newPath)
        return file.exists()
    }

    private fun checkVersion() {
        // The version cell must exist and hold an integer, or this throws.
        val version = Integer.parseInt(info.get(DictionaryRealmService.DictionaryInfoColumn.version.name)!!)

        if (savedVersion != version) {
            context.deleteFile("default.realm")
            saveVersion(version)
        }
    }

    fun saveVersion(version: Int) {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val edit = pref.edit()
        edit.putInt(DictionaryRealmService.DictionaryInfoColumn.version.name, version)
        edit.apply()
    }

    open fun onInit() {

    }

    protected fun loadCsv(target: String): ArrayList<Dictionary<String, String>> {
        var input: InputStream? = null
        try {
            val res = context.resources
            // The stream is closed in finally, even if parsing throws.
            input = res.assets.open("data/$target.csv")
            return CsvParser.parse(input)
        } finally {
            if (input != null) {
                input.close()
            }
        }
    }

    protected fun getInfoValue(data: Dictionary<String, String>, key: String): String? {
        val keys = Collections.list(data.keys())

        return if (keys.contains(key)) {
            data[key]
        } else null

    }

    protected fun getFileRange(file: String): IntRange? {
        // Example: a value of 3 gives 1..3, while 0 or a negative value gives null; a missing
        // column throws.
        val id = Integer.parseInt(info.get(file)!!)
        return if (id > 0) IntRange(1, id) else null
    }

    fun prepareDatabase() {
        onInit()
        copyRealmFile()
    }

    enum class DictionaryInfoColumn {

        store,
        version
    }

}
