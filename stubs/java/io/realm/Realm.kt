/*
 * Stand-in for Realm Java (io.realm:realm-android-library). Its native library is built for
 * Android devices only and its model classes need Realm's build-time transformer, so this keeps
 * the objects in memory instead: one store per Realm file path (the files directory of the
 * context given to init; a new Realm file starts empty), written inside transactions and read
 * with real filtering and sorting (RealmQuery, RealmResults). Encryption keys are checked for
 * their length and otherwise unused. Only the members that the project's Realm users call.
 */
package io.realm

import android.content.Context
import java.io.Closeable
import java.io.File
import java.lang.reflect.Modifier

class Realm private constructor(val configuration: RealmConfiguration) : Closeable {

    private val store: Store = File(configuration.path).let { file ->
        // Opening creates the Realm file; a new file starts an empty store.
        if (!file.exists()) {
            file.parentFile?.mkdirs()
            file.createNewFile()
            stores[configuration.path] = Store()
        }
        stores.getOrPut(configuration.path) { Store() }
    }

    val path: String
        get() = configuration.path

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> = RealmQuery(store.rowsOf(clazz))

    fun beginTransaction() {
        check(!configuration.isReadOnly) { "Can't perform transactions on read-only Realms." }
        check(!store.inTransaction) { "The Realm is already in a write transaction" }
        store.inTransaction = true
        store.saved = store.tables.mapValues { (_, rows) -> ArrayList(rows) }
    }

    val isInTransaction: Boolean
        get() = store.inTransaction

    /** Drops every write made since beginTransaction. */
    fun cancelTransaction() {
        check(store.inTransaction) { "Can't cancel a non-existing write transaction" }
        store.tables.clear()
        store.tables.putAll(store.saved)
        store.inTransaction = false
    }

    fun commitTransaction() {
        check(store.inTransaction) { "Changing Realm data can only be done from inside a transaction." }
        store.inTransaction = false
    }

    fun insert(realmObject: RealmModel) {
        check(store.inTransaction) { "Changing Realm data can only be done from inside a transaction." }
        @Suppress("UNCHECKED_CAST")
        (store.rowsOf(realmObject.javaClass) as MutableList<RealmModel>).add(realmObject)
    }

    /** A detached copy: a new object with the same field values (changes to it stay out of the store). */
    fun <E : RealmModel> copyFromRealm(realmObject: E): E {
        val copy = realmObject.javaClass.getDeclaredConstructor().newInstance()
        var clazz: Class<*>? = realmObject.javaClass
        while (clazz != null) {
            for (field in clazz.declaredFields) {
                if (Modifier.isStatic(field.modifiers)) continue
                field.isAccessible = true
                field.set(copy, field.get(realmObject))
            }
            clazz = clazz.superclass
        }
        return copy
    }

    fun writeEncryptedCopyTo(destination: File, key: ByteArray) {
        RealmConfiguration.checkKey(key)
        if (destination.exists()) throw IllegalArgumentException("The destination file already exists: $destination")
        destination.createNewFile()
        val copy = stores.getOrPut(destination.absolutePath) { Store() }
        store.tables.forEach { (clazz, rows) -> copy.tables.getOrPut(clazz) { ArrayList() }.addAll(rows) }
    }

    override fun close() {}

    internal class Store {
        val tables = LinkedHashMap<Class<*>, MutableList<Any>>()
        var inTransaction = false
        var saved: Map<Class<*>, MutableList<Any>> = emptyMap()

        @Suppress("UNCHECKED_CAST")
        fun <E> rowsOf(clazz: Class<E>): MutableList<E> = tables.getOrPut(clazz) { ArrayList() } as MutableList<E>
    }

    companion object {
        private val stores = HashMap<String, Store>()
        private var defaultConfiguration: RealmConfiguration? = null
        internal var applicationContext: Context? = null

        @JvmStatic
        fun init(context: Context) {
            applicationContext = context.applicationContext ?: context
            defaultConfiguration = RealmConfiguration.Builder().build()
        }

        @JvmStatic
        fun setDefaultConfiguration(configuration: RealmConfiguration) {
            defaultConfiguration = configuration
        }

        @JvmStatic
        fun getDefaultInstance(): Realm = getInstance(
            defaultConfiguration ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")
        )

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm = Realm(configuration)
    }
}
