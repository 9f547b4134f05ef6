/* Stand-in for Realm's query (see Realm.kt): conditions on fields, read by reflection, all joined by AND. */
package io.realm

class RealmQuery<E : RealmModel> internal constructor(private val rows: List<E>) {

    private val conditions = ArrayList<(E) -> Boolean>()

    /**
     * Conditions run only in findAll or findFirst, so a wrong field name throws there, or never
     * when no rows exist; real Realm throws at the condition call.
     */
    private fun where(fieldName: String, test: (Any?) -> Boolean): RealmQuery<E> =
        apply { conditions.add { row -> test(fieldValue(row, fieldName)) } }

    private fun whereText(fieldName: String, test: (String) -> Boolean): RealmQuery<E> =
        where(fieldName) { it is String && test(it) }

    fun equalTo(fieldName: String, value: Int?): RealmQuery<E> =
        where(fieldName) { (it as Number?)?.toLong() == value?.toLong() }

    fun equalTo(fieldName: String, value: String?): RealmQuery<E> = where(fieldName) { it == value }

    fun equalTo(fieldName: String, value: String?, casing: Case): RealmQuery<E> = where(fieldName) {
        if (casing == Case.INSENSITIVE && it is String && value != null) it.equals(value, ignoreCase = true) else it == value
    }

    fun notEqualTo(fieldName: String, value: String?): RealmQuery<E> = where(fieldName) { it != value }

    fun beginsWith(fieldName: String, value: String): RealmQuery<E> = whereText(fieldName) { it.startsWith(value) }

    fun endsWith(fieldName: String, value: String): RealmQuery<E> = whereText(fieldName) { it.endsWith(value) }

    fun contains(fieldName: String, value: String): RealmQuery<E> = whereText(fieldName) { it.contains(value) }

    /** `?` stands for one character and `*` for any number of them. */
    fun like(fieldName: String, value: String): RealmQuery<E> {
        val pattern = value.split("*").joinToString(".*") { part ->
            part.split("?").joinToString(".") { if (it.isEmpty()) "" else Regex.escape(it) }
        }
        val regex = Regex(pattern, RegexOption.DOT_MATCHES_ALL)
        return whereText(fieldName) { regex.matches(it) }
    }

    fun and(): RealmQuery<E> = this

    /**
     * A fixed snapshot, unlike Realm's live, auto-updating results.
     */
    fun findAll(): RealmResults<E> = RealmResults(rows.filter { row -> conditions.all { it(row) } })

    fun findFirst(): E? = rows.firstOrNull { row -> conditions.all { it(row) } }

    internal companion object {
        fun fieldValue(row: Any, fieldName: String): Any? {
            var clazz: Class<*>? = row.javaClass
            while (clazz != null) {
                val field = clazz.declaredFields.firstOrNull { it.name == fieldName }
                if (field != null) {
                    field.isAccessible = true
                    return field.get(row)
                }
                clazz = clazz.superclass
            }
            throw IllegalArgumentException("Invalid field name: '$fieldName' in ${row.javaClass.simpleName}")
        }
    }
}
