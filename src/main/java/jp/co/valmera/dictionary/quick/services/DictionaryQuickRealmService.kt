/*
 * Loads kanji, bushu and word records into Realm and answers lookups against them. Each query
 * method opens its own Realm with openRealm and closes it through use, converting entities to
 * result objects before the Realm closes. importAll filters kanji rows with isValidEntry and
 * inserts all three record kinds inside a single transaction. That transaction is committed only
 * at the end and is cancelled on any failure. The lookups search by id, by code point plus IVS,
 * expand drawn characters into every variant sharing a code point, or find longer words containing
 * a given text.
 */
package jp.co.valmera.dictionary.quick.services

import model.BushuEntity
import model.BushuResult
import model.DictionaryWord
import model.KanjiEntity
import model.KanjiResult
import model.WordEntity

import io.realm.Case

import java.util.Dictionary

import jp.co.valmera.dictionary.service.DictionaryService
import jp.co.valmera.dictionary.service.DictionaryUtil

/** 辞書(クイック) */
class DictionaryQuickRealmService : DictionaryService() {

    /**
     * Matches unicode exactly and ivs case-insensitively, and returns the first match or null.
     */
    private fun findKanjiByCodePoint(kanjiInfo: DictionaryUtil.KanjiInfo): KanjiResult? {
        val realm = openRealm()
        return realm.use {
            val kanjiEntity = realm
                .where(KanjiEntity::class.java)
                .equalTo("unicode", kanjiInfo.unicode)
                .and()
                .equalTo("ivs", kanjiInfo.ivs, Case.INSENSITIVE)
                .findFirst()
            // The conversion runs inside the use block, while the Realm is still open.
            kanjiEntity?.toKanjiResult()
        }
    }

    /**
     * Returns every variant sharing the code point, sorted ascending by order, or an empty list
     * when none exist.
     */
    private fun findKanjisByUnicode(unicode: Int): List<KanjiResult> {
        val realm = openRealm()
        return realm.use {
            realm
                .where(KanjiEntity::class.java)
                .equalTo("unicode", unicode)
                .findAll()
                .sort("order")
                .map { k -> k.toKanjiResult() }
        }
    }

    /** 取り込み対象かどうか(ID 6299 と、IVS 付きで diffRate が 0 のものは除外) */
    private fun isValidEntry(dictionary: Dictionary<String, String>): Boolean {
        if (dictionary.get("id") == "6299") {return false}

        // diffRate is read only for rows with a non-empty ivs. Such a row with diffRate "0" is
        // rejected, while a row with an empty ivs passes regardless of diffRate. A diffRate that
        // is not numeric throws from toInt.
        if (dictionary.get("ivs").isNotEmpty()) {
            if (dictionary.get("diffRate").toInt() == 0) {return false}
        }
        return true
    }

    /**
     * Counting definitions walks every word result in memory, not in the query.
     */
    fun printStatistics() {
        val realm = openRealm()
        realm.use {
            println("漢字：${realm.where(KanjiEntity::class.java).findAll().size}")

            val words = realm
                .where(WordEntity::class.java)
                .findAll()

            println("熟語：${words.size}")
            println("熟語（意味あり）：${words.count { d -> d.definition.isNotEmpty() }}")
        }
    }

    override fun importAll() {
        val realm = openRealm()

        try {
            // A single transaction covers kanji, bushu and words, so a failure in any pass leaves
            // none of them stored.
            realm.beginTransaction()

            /** 漢字の登録 */
            forEachRecord("kanji") { dictionary ->
                if (isValidEntry(dictionary)) {
                    // A missing column makes !! throw, and a non-numeric number column makes toInt
                    // throw. Either one aborts the whole import through the catch below.
                    val kanjiEntity = KanjiEntity(
                        id = dictionary.get("id")!!,
                        unicode = dictionary.get("unicode").toInt(),
                        ivs = dictionary.get("ivs")!!,
                        onPronunciation = dictionary.get("onPronunciation")!!,
                        onJHSPronunciation = dictionary.get("onJHSPronunciation")!!,
                        onHSPronunciation = dictionary.get("onHSPronunciation")!!,
                        onHyogaiPronunciation = dictionary.get("onHyogaiPronunciation")!!,
                        kunPronunciation = dictionary.get("kunPronunciation")!!,
                        kunJHSPronunciation = dictionary.get("kunJHSPronunciation")!!,
                        kunHSPronunciation = dictionary.get("kunHSPronunciation")!!,
                        kunHyogaiPronunciation = dictionary.get("kunHyogaiPronunciation")!!,
                        strokeCount = dictionary.get("strokeCount").toInt(),
                        bushuId = dictionary.get("bushuId")!!,
                        grade = dictionary.get("grade")!!,
                        type = dictionary.get("type")!!,
                        normalKanjiId = dictionary.get("normalKanjiId")!!,
                        order = dictionary.get("order").toInt(),
                        )
                    realm.insert(kanjiEntity)
                }
            }

            /** 部首の登録 */
            forEachRecord("bushu") { dictionary ->
                val bushuEntity = BushuEntity(
                    id = dictionary.get("id")!!,
                    kanji = dictionary.get("kanji")!!,
                    pronunciation = dictionary.get("pronunciation")!!
                )
                realm.insert(bushuEntity)
            }

            /** 熟語の登録 */
            forEachRecord("word") { dictionary ->
                val wordEntity = WordEntity(
                    word = dictionary.get("word")!!,
                    pronunciation = dictionary.get("pronunciation")!!,
                    definition = dictionary.get("definition")!!,
                    language = dictionary.get("language")?.toInt() ?: 0,
                    license = dictionary.get("license") ?: "0",
                    order = dictionary.get("order").toInt(),
                )
                realm.insert(wordEntity)
            }

            // Reached only after all three passes finish without throwing.
            realm.commitTransaction()
        } catch (e: Throwable) {
            // If beginTransaction itself threw, no transaction is open, so cancelTransaction is
            // called only when one exists.
            if (realm.isInTransaction) {
                realm.cancelTransaction()
            }
            // The exception is rethrown so callers see the failure, and finally still closes the
            // Realm on both paths.
            throw e
        } finally {
            realm.close()
        }
    }

    fun findKanjiById(id: String): KanjiResult? {
        val realm = openRealm()
        return realm.use {
            val kanjiEntity = realm
                .where(KanjiEntity::class.java)
                .equalTo("id", id)
                .findFirst()
            kanjiEntity?.toKanjiResult()
        }
    }

    fun findKanji(kanji: String): KanjiResult? {
        return findKanjiByCodePoint(DictionaryUtil.parseKanji(kanji))
    }

    /**
     * Opens one Realm per input entry through findKanjisByUnicode. Output keeps input order, and
     * duplicate inputs give duplicate outputs.
     */
    fun expandKanjiList(drawKanjiList: List<String>): List<String> {
        val kanjiList = mutableListOf<String>()

        for (drawKanji in drawKanjiList) {
            val kanjis = findKanjisByUnicode(DictionaryUtil.parseKanji(drawKanji).unicode)
            // An unknown character is kept as drawn. A known one is replaced by all its variants,
            // so one input with three variants yields three entries.
            if (kanjis.isEmpty()) {
                kanjiList.add(drawKanji)
            } else {
                kanjiList.addAll(kanjis.map { kanjiResult -> kanjiResult.kanji })
            }
        }

        return kanjiList
    }

    fun findBushuById(id: String): BushuResult? {
        val realm = openRealm()
        return realm.use {
            val bushuEntity = realm
                .where(BushuEntity::class.java)
                .equalTo("id", id)
                .findFirst()
            bushuEntity?.toBushuResult()
        }
    }

    /**
     * The id argument is matched against the word field.
     */
    fun findWordById(id: String): DictionaryWord? {
        val realm = openRealm()
        return realm.use {
            val wordEntity = realm
                .where(WordEntity::class.java)
                .equalTo("word", id)
                .findFirst()
            wordEntity?.toDictionaryWord()
        }
    }

    /**
     * Returns stored words that contain the text but are not equal to it, sorted by order. For
     * example, searching "AB" finds "ABC" but not "AB" itself.
     */
    fun findWordsByText(word: String): List<DictionaryWord> {
        val realm = openRealm()
        return realm.use {
            realm
                .where(WordEntity::class.java)
                .contains("word", word)
                .notEqualTo("word", word)
                .findAll()
                .sort("order")
                .map { w -> w.toDictionaryWord() }
        }
    }
}
