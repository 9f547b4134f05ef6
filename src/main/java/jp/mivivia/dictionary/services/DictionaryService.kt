/*
 * Prepares a dictionary's Realm data and tracks which data version is installed. The constructor
 * derives the dictionary name from the package name and reads the version from that name's CSV in
 * assets, so that CSV must exist before construction. initRealm sets the default Realm
 * configuration that the default instances used during import rely on. needsUpdate compares the
 * version against the one stored in default SharedPreferences. prepare either runs a subclass's
 * importData or unpacks a bundled Realm file, and it records the version only when that succeeds.
 */
package jp.mivivia.dictionary.services

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.BufferedOutputStream
import java.util.Dictionary
import java.util.zip.ZipInputStream
import jp.co.valmera.appkit.utils.CsvParser

/**
 * 辞書を利用する際のRealmファイルのインポートするServiceクラス
 */
open class DictionaryService(private val context: Context) {

    enum class DictionaryInfo {
        /** 辞典バージョン */ DICTIONARY_VERSION
    }

    private val prefsLazy: Lazy<SharedPreferences> = lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    private val prefs
        get() = prefsLazy.value

    /**
     * パッケージネームの最後の要素を返す。
     */
    private val dictionaryName: String
    protected fun getDictionaryName(): String = dictionaryName

    /**
     * 辞典データのバージョン
     */
    private val dictionaryVersion: Int

    init {
        //パッケージネームの最後の要素を辞書名として取り出す。
        val packageName = context.packageName
        // lastIndexOf gives -1 when there is no dot, so adding 1 yields 0 and the whole name is
        // used. For a.b.kanji the name is kanji.
        val lastIndex = packageName.lastIndexOf('.') + 1
        dictionaryName = packageName.substring(lastIndex)

        //辞典のバージョン取得
        val dictsWithInfo = readCsv(dictionaryName)
        // The column is looked up in lower case, as dictionary_version, while the preference key
        // uses the enum name unchanged. A missing column throws through !!.
        dictionaryVersion = dictsWithInfo[0][DictionaryInfo.DICTIONARY_VERSION.name.lowercase()]!!.toInt()
    }


    /**
     * 使用中のDictionaryバージョンを保存する
     */
    fun saveVersion(version: Int) {
        val edit = prefs.edit()
        edit.putInt(DictionaryInfo.DICTIONARY_VERSION.name, version)
        edit.apply()
    }

    /**
     * 保存されている辞書のバージョンを取得する。
     */
    fun getSavedVersion(): Int = prefs.getInt(DictionaryInfo.DICTIONARY_VERSION.name, 0)

    /**
     * Realm用のContextを初期化する
     * 暗号化が必要な場合は、getEncryptionKeyをオーバーライドする
     */
    fun initRealm(context: Context) {
        Realm.init(context)
        val builder = RealmConfiguration.Builder()
        // A blank key leaves the Realm unencrypted. Otherwise the key's UTF-8 bytes are used, and
        // Realm expects exactly 64 bytes.
        if (getEncryptionKey().isNotBlank()) {
            builder.encryptionKey(getEncryptionKey().toByteArray())
        }
        val config = builder.build()
        Realm.setDefaultConfiguration(config)
    }

    /**
     * Realmファイルのバージョンと保存してあるバージョンが一致しているかを返す
     * 一致していなければ真を返す
     */
    fun needsUpdate(): Boolean {
        // getSavedVersion defaults to 0, so when nothing is stored, any non-zero dictionary
        // version reports that an update is needed.
        return getSavedVersion() != dictionaryVersion
    }


    /**
     * データのimportをする。
     * CSVのインポートが必要な場合はusesCsvImportをオーバーライドしてtrueを返す。
     * それ以外の場合はassets内のzipからRealmファイルを展開する。
     */
    fun prepare(): Boolean {
        if (usesCsvImport()) {
            try {
                importData()
                saveVersion(dictionaryVersion)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }else{
            try {
                val assets = context.resources
                // Only the zip's first entry is extracted. It is written in 1024-byte chunks to
                // app-private storage under the entry's own name.
                val zipis = assets.assets.open("db/default.realm.zip")
                val zis = ZipInputStream(zipis)
                zis.use {
                    val ze = zis.nextEntry
                    if (null != ze) {
                        val buffer = ByteArray(1024)
                        val bos = BufferedOutputStream(context.openFileOutput(ze.name, Context.MODE_PRIVATE))
                        bos.use {
                            var count = zis.read(buffer)
                            while (-1 != count) {
                                bos.write(buffer, 0, count)
                                count = zis.read(buffer)
                            }
                            bos.close()
                        }
                    }
                    zis.closeEntry()
                }
                saveVersion(dictionaryVersion)
            }catch (e:Exception){
                // Any failure returns false and skips saveVersion, so needsUpdate keeps returning
                // true.
                return false
            }
        }
        return true
    }

    /**
     * assets内の指定したCSVファイルを読み込む。
     */
    protected fun readCsv(fileName: String): ArrayList<Dictionary<String, String>> {
        val assets = context.resources.assets
        val input = assets.open("data/" + fileName + ".csv")
        return input.use { CsvParser.parse(it) }
    }

    /**
     * 配列のデータを順番に取得
     * 例）meaning_1, meaning_2...のような形式の行データを配列に変換
     * @param data 行データ。Dictionary型で、CSVヘッダの項目名がキーとなっている
     * @param columnName カラム名、meaningなど
     * @param max 取得する最大数
     */
    protected fun collectValues(data: Dictionary<String, String>, columnName: String, max: Int): ArrayList<String> {
        val results = ArrayList<String>()
        //最大数が1未満の場合は空のリストを返す
        if (0 <= max) {
            // For columnName meaning and max 3, this reads meaning_1 to meaning_3 and skips null
            // or blank cells. A max of 0 or less gives an empty list.
            for (i in 1..max) {
                val text = data[columnName + "_" + i]
                if (null != text && text.isNotBlank()) {
                    results.add(text)
                }
            }
        }
        return results
    }

    /**
     * 暗号化用のキーを取得する。
     * 暗号化していない場合はブランクを返却する。
     */
    open fun getEncryptionKey(): String = ""

    /**
     * テキストからModelクラスへの変換をする。
     */
    open fun importData() {}

    open fun usesCsvImport(): Boolean = false
}
