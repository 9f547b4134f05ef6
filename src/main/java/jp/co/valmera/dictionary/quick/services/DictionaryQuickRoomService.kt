/*
 * Loads dictionary CSV records into a Room database and answers lookups against it. update() runs
 * on the IO dispatcher and feeds each kanji, bushu and word record to an import method. Each
 * import method reads named fields from the record, builds a Room model and inserts it through the
 * matching DAO; kanji rows must first pass isEnableKanji. The query methods each switch to
 * Dispatchers.IO, call one DAO and map Room models to plain model types. Every method shares the
 * single db handle that init opens.
 */
package jp.co.valmera.dictionary.quick.services

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.core.ApplicationHolder
import java.util.Dictionary
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickRadicalModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickRadicalRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaRoomModel
import jp.co.valmera.dictionary.service.DictionaryRoomService
import jp.co.valmera.dictionary.service.DictionaryUtil
import jp.co.valmera.dictionary.service.DictionaryUtil.KanjiInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * One instance owns one database handle for its whole life, and that handle is used for both
 * importing and reading.
 */
class DictionaryQuickRoomService {

    /**
     * Assigned only in init within this class; the volatile mark makes a thread that reads the
     * field see the handle that was written to it.
     */
    @Volatile
    private var db: DictionaryQuickRoomDatabase

    init {
        // The database name comes from the application returned by ApplicationHolder, so that
        // application must be set before this class is constructed.
        db = synchronized(this) {
            DictionaryRoomService.createDatabase(
                ApplicationHolder.getKanjiyomiApplication().databaseName,
            )
        }
    }

    private fun importJaEntry(
        record: Dictionary<String, String>,
    ) {
        val definition = record["definition"]
        val word = record["word"]
        val pronunciation = record["pronunciation"]
        // order must be decimal text; a missing key throws NullPointerException and text such as
        // "1a" throws NumberFormatException, and either exception propagates out of this method
        // before any insert.
        val order = record["order"]!!.toInt()

        // All four string fields are required; the !! operators throw if the record has no such
        // key.
        val model =
            DictionaryQuickJaRoomModel(
                word = word!!,
                pronunciation = pronunciation!!,
                definition = definition!!,
                order = order,
            )
        db.getJaDao().insert(model)
    }

    private fun importKanjiEntry(
        record: Dictionary<String, String>,
    ) {
        val id = record["id"]
        // toInt uses radix 10, so "20108" becomes 20108, while hexadecimal text such as "4E8C"
        // throws.
        val unicode = record["unicode"]!!.toInt()
        val ivs = record["ivs"]
        val onPronunciation = record["onPronunciation"]
        val onJHSPronunciation = record["onJHSPronunciation"]
        val onHSPronunciation = record["onHSPronunciation"]
        val onHyogaiPronunciation = record["onHyogaiPronunciation"]
        val kunPronunciation = record["kunPronunciation"]
        val kunJHSPronunciation = record["kunJHSPronunciation"]
        val kunHSPronunciation = record["kunHSPronunciation"]
        val kunHyogaiPronunciation = record["kunHyogaiPronunciation"]
        val strokeCount = record["strokeCount"]!!.toInt()
        val bushuId = record["bushuId"]
        val type = record["type"]
        val grade = record["grade"]
        val normalKanjiId = record["normalKanjiId"]
        val order = record["order"]!!.toInt()

        // The Hyogai fields are stored in the Uncommon properties and bushuId in radicalId; every
        // string key except diffRate must be present.
        val model =
            DictionaryQuickKanjiRoomModel(
                id = id!!,
                unicode = unicode,
                ivs = ivs!!,
                onPronunciation = onPronunciation!!,
                onJHSPronunciation = onJHSPronunciation!!,
                onHSPronunciation = onHSPronunciation!!,
                onUncommonPronunciation = onHyogaiPronunciation!!,
                kunPronunciation = kunPronunciation!!,
                kunJHSPronunciation = kunJHSPronunciation!!,
                kunHSPronunciation = kunHSPronunciation!!,
                kunUncommonPronunciation = kunHyogaiPronunciation!!,
                strokeCount = strokeCount,
                radicalId = bushuId!!,
                grade = grade!!,
                type = type!!,
                normalKanjiId = normalKanjiId!!,
                order = order,
            )

        // diffRate is optional: a missing key gives 0 and "3" gives 3, but text that is present
        // and non-numeric still throws.
        val diffRate = record["diffRate"]?.toInt() ?: 0
        // Rows that isEnableKanji rejects are dropped without an error, so the kanji table can
        // hold fewer rows than the CSV.
        if (isEnableKanji(model, diffRate)) {
            db.getKanjiDao().insert(model)
        }
    }

    /**
     * Stores one bushu CSV row; id, kanji and pronunciation are all required.
     */
    private fun importRadicalEntry(record: Dictionary<String, String>) {
        val id = record["id"]
        val kanji = record["kanji"]
        val pronunciation = record["pronunciation"]

        val model =
            DictionaryQuickRadicalRoomModel(
                id = id!!,
                kanji = kanji!!,
                pronunciation = pronunciation!!,
            )
        db.getRadicalDao().insert(model)
    }

    private fun importKoJaEntry(
        record: Dictionary<String, String>,
    ) {
        val word = record["word"]!!
        val pronunciation = record["pronunciation"]!!
        val order = record["order"]!!.toInt()
        val definition = record["definition"]!!
        // The license key is read only when the definition is non-empty. A row with definition ""
        // may leave out license and stores "", while a row with a definition and no license
        // throws.
        val license: String = if (definition.isEmpty()) {
            ""
        } else {
            record["license"]!!
        }

        val model = DictionaryQuickKoJaRoomModel(
            order = order,
            word = word,
            pronunciation = pronunciation,
            definition = definition,
            license = license
        )
        db.getKoJaDao().insert(model)
    }

    private fun importZhJaEntry(
        record: Dictionary<String, String>,
    ) {
        val definition = record["definition"]
        // The raw word is printed before the null check, so a record without a word prints "null"
        // and then throws on the next line.
        println(record["word"])
        val word = record["word"]!!
        val pronunciation = record["pronunciation"]!!
        val license = record["license"]!!
        // language is stored as an Int, so the column must hold decimal text.
        val language = record["language"]!!.toInt()
        val order = record["order"]!!.toInt()

        val model = DictionaryQuickZhJaRoomModel(
            order = order,
            language = language,
            word = word,
            pronunciation = pronunciation,
            definition = definition!!,
            license = license
        )
        db.getZhJaDao().insert(model)
    }

    /**
     * The checks run in order. Id "6299" returns false for any diffRate. A non-empty ivs returns
     * false with diffRate 0 and true with diffRate 2. An empty ivs returns true for every
     * diffRate.
     */
    internal fun isEnableKanji(model: DictionaryQuickKanjiRoomModel, diffRate: Int): Boolean {
        if (model.id == "6299") {
            // This kanji id is always excluded
            return false
        }
        if (model.ivs.isNotEmpty() && diffRate == 0) {
            // Entries with an IVS are only kept when diffRate is non-zero
            return false
        }
        return true
    }

    /**
     * Kanji and bushu rows are imported first on every kind of application. The whole import runs
     * inside one withContext, so it suspends the caller instead of blocking its thread.
     */
    suspend fun update() {
        withContext(Dispatchers.IO) {
            DictionaryRoomService.readDictionaryCsv("kanji") {
                importKanjiEntry(it)
            }

            DictionaryRoomService.readDictionaryCsv("bushu") {
                importRadicalEntry(it)
            }
            // Word rows are imported only for a DictionaryKanjiyomiApplication. For any other
            // application the exception comes after the kanji and radical rows are already
            // inserted.
            if (ApplicationHolder.getKanjiyomiApplication() is DictionaryKanjiyomiApplication) {
                DictionaryRoomService.readDictionaryCsv("word") {
                    importJaEntry(it)
                }
                // A full checkpoint copies the pages that the import wrote to the write-ahead log
                // into the main database file; SQLite answers with a single row of three integer
                // columns.
                val cursor = db.openHelper.writableDatabase
                    .query(SimpleSQLiteQuery("PRAGMA wal_checkpoint(full)"))
                if (cursor.moveToFirst()) {
                    var i = cursor.getInt(0) // when non-zero, checkpoint was blocked.
                    println(i)
                    i = cursor.getInt(1) // number of modified pages written to WAL
                    println(i)
                    i = cursor.getInt(2) // number of pages in WAL that were checkpointed
                    println(i)
                }
                // The cursor is closed whether or not a row was returned.
                cursor.close()
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Lists the five tables behind the DAOs; version 1 is the schema version Room records for this
     * database.
     */
    @Database(
        entities = [
            DictionaryQuickJaRoomModel::class,
            DictionaryQuickKanjiRoomModel::class,
            DictionaryQuickKoJaRoomModel::class,
            DictionaryQuickRadicalRoomModel::class,
            DictionaryQuickZhJaRoomModel::class
        ],
        version = 1
    )
    /**
     * Room generates the implementation; each getter returns the DAO for one entity table.
     */
    abstract class DictionaryQuickRoomDatabase :
        RoomDatabase() {
        abstract fun getJaDao(): JaDao
        abstract fun getKanjiDao(): KanjiDao
        abstract fun getKoJaDao(): KoJaDao
        abstract fun getRadicalDao(): RadicalDao
        abstract fun getZhJaDao(): ZhJaDao
    }

    /**
     * Returns every row matching the word, mapped in DAO order; no match gives an empty list.
     */
    suspend fun getJasByWord(
        word: String,
    ): List<DictionaryQuickJaModel> {
        return withContext(Dispatchers.IO) {
            db.getJaDao().getByWord(word).map {
                it.toDictionaryQuickJaModel()
            }
        }
    }

    /**
     * Takes the single row from getFirst; null when no row matches.
     */
    suspend fun getJaByWord(
        word: String,
    ): DictionaryQuickJaModel? {
        return withContext(Dispatchers.IO) {
            db.getJaDao().getFirst(word)?.toDictionaryQuickJaModel()
        }
    }

    suspend fun getKanjisByUnicode(unicode: Int): List<DictionaryQuickKanjiModel> {
        return withContext(Dispatchers.IO) {
            db.getKanjiDao().getKanjisByUnicode(unicode).map {
                it.toDictionaryQuickKanjiModel()
            }
        }
    }

    /**
     * parseKanji splits the string into a code point and an IVS, and the lookup then needs both to
     * match.
     */
    suspend fun getKanjiByKanji(kanji: String): DictionaryQuickKanjiModel? {
        return getKanjiByKanjiInfo(DictionaryUtil.parseKanji(kanji))
    }

    private suspend fun getKanjiByKanjiInfo(kanjiInfo: KanjiInfo): DictionaryQuickKanjiModel? {
        return withContext(Dispatchers.IO) {
            // The DAO returns a list; only its first row is kept, and an empty list gives null.
            val model = db.getKanjiDao().getByUnicodeAndIvs(kanjiInfo.unicode, kanjiInfo.ivs).firstOrNull()
            model?.toDictionaryQuickKanjiModel()
        }
    }

    suspend fun getKanjiById(id: String): DictionaryQuickKanjiModel? {
        return withContext(Dispatchers.IO) {
            db.getKanjiDao().getById(id)?.toDictionaryQuickKanjiModel()
        }
    }

    suspend fun getRadicalById(id: String): DictionaryQuickRadicalModel? {
        return withContext(Dispatchers.IO) {
            // The radical text is built here rather than by a mapper, joining kanji and
            // pronunciation with one space, so kanji "口" and pronunciation "くち" give "口 くち".
            db.getRadicalDao().getById(id)?.let {
                DictionaryQuickRadicalModel(
                    radical = "${it.kanji} ${it.pronunciation}"
                )
            }
        }
    }

    /**
     * As with the Ja lookup, a single KoJa row or null.
     */
    suspend fun getKoJaByWord(
        word: String,
    ): DictionaryQuickKoJaModel? {
        return withContext(Dispatchers.IO) {
            db.getKoJaDao().getFirst(word)?.toDictionaryQuickKoJaModel()
        }
    }

    suspend fun getKoJasByWord(
        word: String
    ): List<DictionaryQuickKoJaModel> {
        return withContext(Dispatchers.IO) {
            db.getKoJaDao().getByWord(word).map { it.toDictionaryQuickKoJaModel() }
        }
    }


    suspend fun getZhJaByWord(
        word: String,
    ): DictionaryQuickZhJaModel? {
        return withContext(Dispatchers.IO) {
            db.getZhJaDao().getFirst(word)?.toDictionaryQuickZhJaModel()
        }
    }

    /**
     * All ZhJa rows for the word, mapped one to one.
     */
    suspend fun getZhJasByWord(
        word: String
    ): List<DictionaryQuickZhJaModel> {
        return withContext(Dispatchers.IO) {
            db.getZhJaDao().getByWord(word).map { it.toDictionaryQuickZhJaModel() }
        }
    }

    /**
     * Touches each of the five tables in turn; the earlier results are discarded, and only the
     * ZhJa row count from the last expression is returned.
     */
    suspend fun warmup(): Int {
        return withContext(Dispatchers.IO) {
            db.getKanjiDao().allUnicode()
            db.getRadicalDao().allIds()
            db.getJaDao().allSize()
            db.getKoJaDao().allSize()
            db.getZhJaDao().allSize()
        }
    }

    /**
     * Prints the row count of each table.
     */
    fun dump() = runBlocking(Dispatchers.IO) {
        // Unlike the other methods this is not suspend: runBlocking blocks the calling thread
        // until all five counts have been printed.
        println("ja: ${db.getJaDao().allSize()}")
        println("kanji: ${db.getKanjiDao().allSize()}")
        println("ko_ja: ${db.getKoJaDao().allSize()}")
        println("radical: ${db.getRadicalDao().allSize()}")
        println("zh_ja: ${db.getZhJaDao().allSize()}")
    }
}
