/*
 * Persists a Serializable service object to an app-private file with Java object serialization,
 * and restores it again. The shared Context is set by loadService and held in the companion, and
 * save and delete use it afterwards, so loadService or setContext must run before either of them.
 * On load, a missing or unreadable file or a different stored class leads to a fresh instance, and
 * the stored object is passed to migrate.
 */
package jp.co.valmera.appkit.services

import android.content.Context
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

open class FileSerializableBaseService : Serializable {
    /**
     * Raised before each write, so the stored copy holds the count that includes that save; the
     * value still stays raised when the write fails.
     */
    var _serialize_savecount_: Long = 0

    /**
     * Not stored with the object, so loadService sets it again after each read.
     */
    @Transient
    internal var _serialize_filename_: String = ""

    fun save(): Boolean {
        this._serialize_savecount_++

        var fos: FileOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            fos = _context_!!.openFileOutput(_serialize_filename_, Context.MODE_PRIVATE)
            oos = ObjectOutputStream(fos)
            oos.writeObject(this)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while opening or writing gives false; a failure while closing also gives
            // false, even after a successful write.
            return false
        } finally {
            try {
                oos?.close()
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }
        }

        return true
    }

    fun loadAfter() {
    }

    open fun migrate(prev: Any?) {
    }

    fun delete() {
        _context_!!.deleteFile(_serialize_filename_)
    }

    companion object ServiceCompanion {
        private const val serialVersionUID: Long = 1

        @Transient
        private var _context_: Context? = null

        fun getContext(): Context? {
            return _context_
        }

        fun setContext(context: Context?) {
            _context_ = context
        }

        fun loadService(context: Context, clazz: Class<*>, filename: String): FileSerializableBaseService? {
            setContext(context)
            var fis: FileInputStream? = null
            var ois: ObjectInputStream? = null
            var obj: Any? = null

            try {
                fis = getContext()!!.openFileInput(filename)
                ois = ObjectInputStream(fis)
                obj = ois.readObject()
            } catch (e: Exception) {
                obj = null
                e.printStackTrace()
            } finally {
                try {
                    ois?.close()
                    fis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            var s: FileSerializableBaseService
            // Example: when the file is missing, obj is null, so the class's no-argument
            // constructor builds a new object and migrate(null) runs.
            if (obj == null || obj!!.javaClass.name != clazz.name) {
                try {
                    s = clazz.newInstance() as FileSerializableBaseService
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                    return null
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    return null
                }

                s.migrate(obj)
            } else {
                s = obj as FileSerializableBaseService
            }

            // Runs for restored and new objects alike, so that a later save writes back to the
            // same file.
            s._serialize_filename_ = filename
            s.loadAfter()
            return s
        }
    }
}
