package jp.mivivia.dictionary.quick.models

import io.realm.RealmObject

/**
 * 熟語の見出し(Realmのテーブル)。yomiには辞書ごとの読みのデータが入る。
 */
open class CombinationEntry(var jyukugo: String = "", var yomi: String = "") : RealmObject()
