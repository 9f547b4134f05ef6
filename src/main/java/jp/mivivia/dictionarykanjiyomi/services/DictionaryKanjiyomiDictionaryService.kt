/*
 * Stores kanji and word readings as JSON text. During CSV import each row is turned into a model
 * and written with a Moshi adapter. The lookups parse the JSON back from the found record's onyomi
 * or yomi field. A missing record, or JSON that Moshi reads as null, yields an empty default
 * model.
 */
package jp.mivivia.dictionarykanjiyomi.services

import android.content.Context
import java.util.Dictionary
import jp.mivivia.dictionary.quick.services.DictionaryQuickDictionaryService
import jp.mivivia.dictionarykanjiyomi.models.DictionaryKanjiyomiCombinationModel
import jp.mivivia.dictionarykanjiyomi.models.DictionaryKanjiyomiSingleModel

/**
 * 漢字読み辞典のDictionaryServiceクラス。CSVからインポートし、漢字・熟語ごとの読みのデータをJSONで持つ。
 */
open class DictionaryKanjiyomiDictionaryService(context: Context) : DictionaryQuickDictionaryService(context) {

    /**
     * Built on first use and reused for every row and lookup.
     */
    private val singleAdapter by lazy { getMoshi().adapter(DictionaryKanjiyomiSingleModel::class.java) }

    private val combinationAdapter by lazy { getMoshi().adapter(DictionaryKanjiyomiCombinationModel::class.java) }

    override fun usesCsvImport(): Boolean = true

    /**
     * Missing columns become "". The licence flag is true only for exactly "1", so "0", "" or a
     * missing column give false.
     */
    override fun getSingleReading(row: Dictionary<String, String>): String =
        singleAdapter.toJson(DictionaryKanjiyomiSingleModel(
            row[Single.onyomi.name] ?: "",
            row[Single.kunyomi.name] ?: "",
            row[Single.bushu.name] ?: "",
            row[Single.kakusu.name] ?: "",
            row[Single.kyuji.name] ?: "",
            "1" == row[Single.lisence_flg.name]
        ))

    /**
     * Each list holds at most one entry: a missing or blank column, such as "  ", gives an empty
     * list.
     */
    override fun getCombinationReading(row: Dictionary<String, String>): String =
        combinationAdapter.toJson(DictionaryKanjiyomiCombinationModel(
            listOfNotNull(row[Combination.imi.name]).filter { it.isNotBlank() },
            listOfNotNull(row[Combination.yomi.name]).filter { it.isNotBlank() },
            "1" == row[Combination.lisence_flg.name]
        ))

    /**
     * 漢字の読みのデータを取得する。見つからなければ空のデータを返す。
     */
    fun getEntrySingleModel(kanji: String): DictionaryKanjiyomiSingleModel =
        findSingle(kanji)?.let { singleAdapter.fromJson(it.onyomi) } ?: DictionaryKanjiyomiSingleModel()

    /**
     * 熟語の読みと意味のデータを取得する。見つからなければ空のデータを返す。
     */
    fun getEntryCombinationModel(jyukugo: String): DictionaryKanjiyomiCombinationModel =
        findCombination(jyukugo)?.let { combinationAdapter.fromJson(it.yomi) } ?: DictionaryKanjiyomiCombinationModel()
}
