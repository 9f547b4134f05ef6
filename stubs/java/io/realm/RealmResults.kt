/* Stand-in for Realm's query results (see Realm.kt): a list in the stored order, which sort reorders. */
package io.realm

class RealmResults<E : RealmModel> internal constructor(private val items: List<E>) : AbstractList<E>() {

    override val size: Int
        get() = items.size

    override fun get(index: Int): E = items[index]

    /** Ascending by the field, nulls first; rows with equal values keep their order. */
    fun sort(fieldName: String): RealmResults<E> = RealmResults(items.sortedWith { a, b ->
        @Suppress("UNCHECKED_CAST")
        compareValues(RealmQuery.fieldValue(a, fieldName) as Comparable<Any>?, RealmQuery.fieldValue(b, fieldName) as Comparable<Any>?)
    })
}
