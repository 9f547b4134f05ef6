package jp.mivivia.dictionary.quick.models

import io.realm.RealmObject

/**
 * 漢字一文字の見出し(Realmのテーブル)。onyomiには辞書ごとの読みのデータが入る。
 */
open class SingleEntry(var kanji: String = "", var onyomi: String = "") : RealmObject()
