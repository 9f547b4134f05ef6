package model

import io.realm.RealmObject

/**
 * A row of the main version's older Realm table of radicals.
 */
open class BushuEntity(
    var id: String = "",
    var kanji: String = "",
    var pronunciation: String = "",
) : RealmObject() {
    fun toBushuResult() = BushuResult(kanji, pronunciation)
}

class BushuResult(val kanji: String, val pronunciation: String)
