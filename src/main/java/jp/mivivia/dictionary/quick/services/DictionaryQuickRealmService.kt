/*
 * Loads the kanji, bushu and word tables into Realm in one transaction, and answers lookups for
 * kanji, radicals and words. Each query opens the realm with use, so it is closed afterward. Each
 * query returns copyFromRealm copies, which can be used once the realm is closed. List queries
 * sort by the order field. Kanji are matched by code point plus IVS, and words by their keyword
 * field.
 */
package jp.mivivia.dictionary.quick.services

import io.realm.Case
import jp.mivivia.dictionary.service.DictionaryUtil
import jp.mivivia.dictionary.service.RealmService
import model.Bushu
import model.KanjiModel
import model.WordModel

class DictionaryQuickRealmService : RealmService() {
    override fun create() {
        // The property is captured once so that begin, every insert and commit all use the same
        // reference.
        val realm = realm
        // All three tables load inside this single transaction. Commit is reached only if every
        // row parses, for example only if each toInt call succeeds.
        realm.beginTransaction()
        create("kanji") {
            // The kanji row whose id is "6299" is never inserted. Every other row becomes a
            // KanjiModel.
            if ("6299" != it.get("id")) {
                KanjiModel(
                    id = it.get("id"),
                    unicode = it.get("unicode").toInt(),
                    ivs = it.get("ivs"),
                    onPronunciation = it.get("onPronunciation"),
                    kunPronunciation = it.get("kunPronunciation"),
                    strokeCount = it.get("strokeCount").toInt(),
                    bushuId = it.get("bushuId"),
                    type = it.get("type"),
                    normalKanjiId = it.get("normalKanjiId"),
                    order = it.get("order").toInt(),
                ).also { realm.insert(it) }
            }
        }
        create("bushu") {
            Bushu(
                id = it.get("id"),
                kanji = it.get("kanji"),
                pronunciation = it.get("pronunciation"),
            ).also { realm.insert(it) }
        }
        create("word") {
            WordModel(
                word = it.get("word"),
                pronunciation = it.get("pronunciation"),
                definition = it.get("definition"),
                keyword = it.get("keyword"),
                license = it.get("license").toInt(),
                order = it.get("order").toInt(),
            ).also { realm.insert(it) }
        }
        realm.commitTransaction()
    }

    /**
     * Needs both values to match: the code point exactly and the IVS ignoring case. The first
     * match wins.
     */
    private fun findKanji(unicode: Int, ivs: String): KanjiModel? {
        return realm.use {
            it.where(KanjiModel::class.java)
                .equalTo("unicode", unicode)
                .and()
                .equalTo("ivs", ivs, Case.INSENSITIVE)
                .findFirst()
                ?.let { r -> it.copyFromRealm(r) }
        }
    }

    /**
     * Returns every stored variant that shares the code point, sorted by order, or an empty list.
     */
    private fun findKanjisByUnicode(unicode: Int): List<KanjiModel> {
        return realm.use {
            it.where(KanjiModel::class.java)
                .equalTo("unicode", unicode)
                .findAll()
                .sort("order")
                .map { r -> it.copyFromRealm(r) }
        }
    }

    fun findBushu(id: String): Bushu? {
        return realm.use {
            it.where(Bushu::class.java)
                .equalTo("id", id)
                .findFirst()
                ?.let { r -> it.copyFromRealm(r) }
        }
    }

    fun findKanjiById(id: String): KanjiModel? {
        return realm.use {
            it.where(KanjiModel::class.java)
                .equalTo("id", id)
                .findFirst()
                ?.let { r -> it.copyFromRealm(r) }
        }
    }

    /**
     * parseKanji yields a pair of code point and IVS string, which both feed the exact lookup.
     */
    fun findKanjiByChar(kanji: String): KanjiModel? {
        return DictionaryUtil.parseKanji(kanji).let { findKanji(it.first, it.second) }
    }

    /**
     * Replaces each input with all stored kanji sharing its code point, keeping the input itself
     * when none exist. For example, inputs A and B, where A has three stored variants and B none,
     * give four strings: A's three variants followed by B.
     */
    fun expandTegakiKanji(tegakiKanjiList: List<String>): List<String> {
        return tegakiKanjiList
            .flatMap {
                DictionaryUtil.parseKanji(it).let { (unicode, _) ->
                    findKanjisByUnicode(unicode).takeIf { it.isNotEmpty() }
                        ?.map { it.character } ?: listOf(it)
                }
            }
    }

    /**
     * Exact keyword match, returning the first hit or null.
     */
    fun findWordByKeyword(keyword: String): WordModel? {
        return realm.use {
            it.where(WordModel::class.java)
                .equalTo("keyword", keyword)
                .findFirst()
                ?.let { r -> it.copyFromRealm(r) }
        }
    }

    /**
     * Keywords that start with the prefix but are longer. For "ab", "abc" matches and "ab" does
     * not.
     */
    fun findWordsBeginningWith(begins: String): List<WordModel> {
        return realm.use {
            it.where(WordModel::class.java)
                .beginsWith("keyword", begins)
                .notEqualTo("keyword", begins)
                .findAll()
                .sort("order")
                .map { r -> it.copyFromRealm(r) }
        }
    }

    /**
     * The suffix counterpart of findWordsBeginningWith. For "bc", "abc" matches and "bc" itself is
     * excluded.
     */
    fun findWordsEndingWith(ends: String): List<WordModel> {
        return realm.use {
            it.where(WordModel::class.java)
                .endsWith("keyword", ends)
                .notEqualTo("keyword", ends)
                .findAll()
                .sort("order")
                .map { r -> it.copyFromRealm(r) }
        }
    }

    /**
     * The argument goes into the like pattern as is, and results are ordered by the order field.
     */
    fun findWordsContaining(between: String): List<WordModel> {
        return realm.use {
            it.where(WordModel::class.java)
                // At least one character on each side of the keyword
                .like("keyword", "?*$between*?")
                .notEqualTo("keyword", between)
                .findAll()
                .sort("order")
                .map { r -> it.copyFromRealm(r) }
        }
    }
}
