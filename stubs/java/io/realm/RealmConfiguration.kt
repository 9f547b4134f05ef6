/* Stand-in for Realm's configuration (see Realm.kt): where the Realm file is and how it opens. */
package io.realm

import java.io.File

class RealmConfiguration private constructor(
    val path: String,
    val assetFilePath: String?,
    val isReadOnly: Boolean,
    val encryptionKey: ByteArray?,
) {
    class Builder {
        private val directory: File = Realm.applicationContext?.filesDir
            ?: throw IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration")
        private var assetFile: String? = null
        private var readOnly = false
        private var key: ByteArray? = null

        /**
         * Real Realm copies this asset on first open; here it is only stored, and a new file
         * starts empty.
         */
        fun assetFile(assetFile: String): Builder = apply { this.assetFile = assetFile }

        fun readOnly(): Builder = apply { readOnly = true }

        fun encryptionKey(key: ByteArray): Builder = apply {
            checkKey(key)
            this.key = key
        }

        fun build(): RealmConfiguration =
            RealmConfiguration(File(directory, "default.realm").absolutePath, assetFile, readOnly, key)
    }

    companion object {
        internal fun checkKey(key: ByteArray) {
            require(key.size == 64) { "The provided key must be 64 bytes. Yours was: ${key.size}" }
        }
    }
}
