package model

import io.realm.RealmObject

/**
 * A row of the Realm table "bushu": a radical and its reading.
 */
open class Bushu(
    var id: String = "",
    var kanji: String = "",
    var pronunciation: String = "",
) : RealmObject()
