/*
 * Builds the kanji dictionary's Realm data from bundled CSV assets and looks entries up again.
 * importData reads how many single and combination files exist from the first row of the
 * dictionary-named CSV. Inside one transaction, importSingle and importCombination then read each
 * numbered CSV and insert one entry per row through createSingleEntry and createCombinationEntry.
 * Readings come from getSingleReading and getCombinationReading, which return an empty string here
 * and which subclasses can override. Every method uses the default Realm, so Realm must be
 * initialised first, for example by initRealm.
 */
package jp.mivivia.dictionary.quick.services

import android.content.Context
import android.util.Log
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.realm.Realm
import java.security.InvalidParameterException
import java.util.Comparator
import java.util.Dictionary
import jp.mivivia.dictionary.quick.models.CombinationEntry
import jp.mivivia.dictionary.quick.models.SingleEntry
import jp.mivivia.dictionary.services.DictionaryService

/**
 * 漢字辞典系で利用するDictionaryServiceクラス。
 */
open class DictionaryQuickDictionaryService(context: Context) : DictionaryService(context) {

    private enum class Num { single_num, combination_num }

    enum class Single {
        /** 漢字 */ kanji,
        /** ライセンス */ lisence_flg,
        /** 音読み */ onyomi,
        /** 訓読み */ kunyomi,
        /** 部首 */ bushu,
        /** 画数 */ kakusu,
        /** 旧字体をもつ漢字 */kyuji
    }

    enum class Combination {
        /** 熟語 */ jyukugo,
        /** 意味 */ imi,
        /** 読み */ yomi,
        /** 外来語 */ gairaigo,
        /** 外来語の言語 */ language,
        /** ライセンス */ lisence_flg
    }

    private val moshi: Moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    protected fun getMoshi(): Moshi = moshi

    /**
     * CSVデータからレコード作成
     */
    override fun importData() {
        //データファイル数の取得
        val dictsWithInfo = readCsv(getDictionaryName())
        // The counts come from the single_num and combination_num columns of the first row. A
        // missing column throws through !!, and a count of 0 skips that kind of file because 1..0
        // is empty.
        val singleNum = dictsWithInfo[0][Num.single_num.name]!!.toInt()
        val combinationNum = dictsWithInfo[0][Num.combination_num.name]!!.toInt()

        val realm = Realm.getDefaultInstance()
        try {
            // One transaction spans every file. importSingle and importCombination obtain this
            // thread's default Realm, so their inserts are committed together or cancelled
            // together.
            realm.beginTransaction()

            for (i in 1..singleNum) {
                importSingle(i)
            }
            for (i in 1..combinationNum) {
                importCombination(i)
            }

            realm.commitTransaction()
        } catch (e: Exception) {
            // Cancelling rolls back every file's inserts. The exception is rethrown so that
            // prepare catches it and returns false without saving the version.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            throw e
        } finally {
            realm.close()
        }
    }

    /*
     * Singleのデータインポートをする。
     */
    private fun importSingle(i: Int) {
        // File names follow <dictionary>_single_<i>, for example data/kanji_single_2.csv when i is
        // 2. An empty file aborts the whole import.
        val dictsFromCsv = readCsv(getDictionaryName() + "_single_" + i)
        val realm = Realm.getDefaultInstance()
        try {
            if (0 == dictsFromCsv.size) {
                throw InvalidParameterException("_single.csv is not valid")
            }
            for (dict in dictsFromCsv) {
                realm.insert(createSingleEntry(dict))
            }
        } finally {
            realm.close()
        }
    }

    /*
     * 辞書のデータを元にSingleEntryを作成して返す。
     */
    private fun createSingleEntry(dict: Dictionary<String, String>): SingleEntry {
        Log.d("createSingle", dict[Single.kanji.name] ?: "")
        val kanji = dict[Single.kanji.name] ?: ""
        // The second constructor argument is whatever getSingleReading builds from the row, which
        // is empty unless overridden.
        val onyomi = getSingleReading(dict)
        return SingleEntry(kanji, onyomi)
    }

    /*
     * Combinationのデータインポートをする。
     */
    private fun importCombination(i: Int) {
        val dictsFromCsv = readCsv(getDictionaryName() + "_combination_" + i)
        val realm = Realm.getDefaultInstance()
        try {
            if (0 == dictsFromCsv.size) {
                throw InvalidParameterException("_combination.csv is not valid")
            }
            for (dict in dictsFromCsv) {
                realm.insert(createCombinationEntry(dict))
            }
        } finally {
            realm.close()
        }
    }

    /*
     * 辞書のデータを元にCombinationEntryを作成して返す。
     */
    private fun createCombinationEntry(dict: Dictionary<String, String>): CombinationEntry {
        Log.d("createCombination", dict[Combination.jyukugo.name] ?: "")
        val jyukugo = dict[Combination.jyukugo.name] ?: ""
        val yomi = getCombinationReading(dict)
        return CombinationEntry(jyukugo, yomi)
    }

    /**
     * 音訓を取得
     */
    open fun getSingleReading(row: Dictionary<String, String>): String = ""

    /**
     * 読みを取得
     */
    open fun getCombinationReading(row: Dictionary<String, String>): String = ""

    /**
     * 漢字からSingleEntryを取得
     */
    fun findSingle(word: String): SingleEntry? {
        // Returns the first entry whose kanji field equals word exactly, or null when none
        // matches.
        return Realm.getDefaultInstance()
                .where(SingleEntry::class.java)
                .equalTo(Single.kanji.name, word)
                .findFirst()
    }

    /**
     * 単語からCombinationEntryを取得
     */
    fun findCombination(word: String): CombinationEntry? {
        return Realm.getDefaultInstance()
                .where(CombinationEntry::class.java)
                .equalTo(Combination.jyukugo.name, word)
                .findFirst()
    }

    /**
     * 単語で検索したCombinationEntryを熟語の長さ順に取得
     */
    fun findAllCombinations(word: String): List<CombinationEntry> {
        // Keeps entries whose jyukugo contains word but is not word itself, then sorts them
        // shortest first. For 学, 学校 comes before 大学生 and an entry 学 is left out. The sort is
        // stable, so entries of equal length keep Realm's order.
        return Realm.getDefaultInstance()
                .where(CombinationEntry::class.java)
                .contains(Combination.jyukugo.name, word)
                .notEqualTo(Combination.jyukugo.name, word)
                .findAll()
                .sortedWith(JyukugoLengthComparator())
    }

    /**
     * 熟語を文字列の長さ順にするコンパレータ
     */
    private class JyukugoLengthComparator : Comparator<CombinationEntry> {
        override fun compare(o1: CombinationEntry, o2: CombinationEntry): Int {
            // Only lengths are compared, so two different compounds of equal length compare as 0.
            return compareValues(o1.jyukugo.length, o2.jyukugo.length)
        }
    }
}
