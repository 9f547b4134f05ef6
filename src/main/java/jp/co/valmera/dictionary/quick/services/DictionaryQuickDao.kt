/*
 * Room DAOs for the five dictionary tables. ja, ko_ja and zh_ja share one shape: insert, substring
 * search sorted by the order column, exact lookup and row count. kanji and radical are looked up
 * by id, and kanji also by code point.
 */
package jp.co.valmera.dictionary.quick.services

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickRadicalRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaRoomModel

/*
 * The queries of DictionaryQuickRoomDatabase. Room generates their bodies.
 */

@Dao
interface JaDao {
    /**
     * Room's default conflict strategy aborts, so a row clashing with an existing key throws.
     */
    @Insert
    fun insert(model: DictionaryQuickJaRoomModel)

    /**
     * Substring match: "山" matches "山", "火山" and "山道"; an empty word matches every row. order is
     * quoted because it is an SQL keyword.
     */
    @Query("SELECT * FROM ja WHERE word LIKE '%' || :word || '%' ORDER BY `order` ASC")
    fun getByWord(word: String): List<DictionaryQuickJaRoomModel>

    /**
     * Without ORDER BY, which row comes back when several share the word isn't fixed; null when
     * none match.
     */
    @Query("SELECT * FROM ja WHERE word = :word")
    fun getFirst(word: String): DictionaryQuickJaRoomModel?

    @Query("SELECT COUNT(*) FROM ja")
    fun allSize(): Int
}

/**
 * kanji rows are found by id, by Unicode code point, or by code point plus ivs.
 */
@Dao
interface KanjiDao {
    @Insert
    fun insert(model: DictionaryQuickKanjiRoomModel)

    /**
     * Null when no kanji has this id.
     */
    @Query("SELECT * FROM kanji WHERE id = :id")
    fun getById(id: String): DictionaryQuickKanjiRoomModel?

    @Query("SELECT * FROM kanji WHERE unicode = :unicode AND ivs = :ivs COLLATE NOCASE ORDER BY `order` ASC")
    fun getByUnicodeAndIvs(unicode: Int, ivs: String): List<DictionaryQuickKanjiRoomModel>

    /**
     * Every row sharing the code point, in the order column's sequence.
     */
    @Query("SELECT * FROM kanji WHERE unicode = :unicode ORDER BY `order` ASC")
    fun getKanjisByUnicode(unicode: Int): List<DictionaryQuickKanjiRoomModel>

    /**
     * One value per row, so repeated code points appear repeatedly.
     */
    @Query("SELECT unicode FROM kanji")
    fun allUnicode(): List<Int>

    @Query("SELECT COUNT(*) FROM kanji")
    fun allSize(): Int
}

@Dao
interface KoJaDao {
    @Insert
    fun insert(model: DictionaryQuickKoJaRoomModel)

    /**
     * Same substring search as JaDao.getByWord, over ko_ja.
     */
    @Query("SELECT * FROM ko_ja WHERE word LIKE '%' || :word || '%' ORDER BY `order` ASC")
    fun getByWord(word: String): List<DictionaryQuickKoJaRoomModel>

    @Query("SELECT * FROM ko_ja WHERE word = :word")
    fun getFirst(word: String): DictionaryQuickKoJaRoomModel?

    @Query("SELECT COUNT(*) FROM ko_ja")
    fun allSize(): Int
}

@Dao
interface RadicalDao {
    @Insert
    fun insert(model: DictionaryQuickRadicalRoomModel)

    /**
     * Null when no radical has this id.
     */
    @Query("SELECT * FROM radical WHERE id = :id")
    fun getById(id: String): DictionaryQuickRadicalRoomModel?

    @Query("SELECT id FROM radical")
    fun allIds(): List<String>

    @Query("SELECT COUNT(*) FROM radical")
    fun allSize(): Int
}

@Dao
interface ZhJaDao {
    @Insert
    fun insert(model: DictionaryQuickZhJaRoomModel)

    /**
     * Same substring search as JaDao.getByWord, over zh_ja.
     */
    @Query("SELECT * FROM zh_ja WHERE word LIKE '%' || :word || '%' ORDER BY `order` ASC")
    fun getByWord(word: String): List<DictionaryQuickZhJaRoomModel>

    @Query("SELECT * FROM zh_ja WHERE word = :word")
    fun getFirst(word: String): DictionaryQuickZhJaRoomModel?

    @Query("SELECT COUNT(*) FROM zh_ja")
    fun allSize(): Int
}
