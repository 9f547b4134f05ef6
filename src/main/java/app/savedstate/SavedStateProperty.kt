/*
 * Backs a delegated property with a SavedStateRegistry. The first read or write registers the
 * delegate under a resolved key. A first read also decodes any restored bundle with the
 * serializer, and otherwise runs the initializer. The registry later calls saveState to encode the
 * current value.
 */
package app.savedstate

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.internal.canonicalName
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.decodeFromSavedStateNullable
import androidx.savedstate.serialization.encodeToSavedStateNullable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.KSerializer

class SavedStateProperty(
    val registry: SavedStateRegistry,
    val codec: KSerializer<Any?>,
    val key: String?,
    val configuration: SavedStateConfiguration,
    val initializer: () -> Any?,
) : ReadWriteProperty<Any?, Any?>, SavedStateRegistry.SavedStateProvider {
    
    /**
     * Sentinel for "not yet read or written", and each method branches on it.
     */
    private var value: Any? = UNINITIALIZED_VALUE
    
    /**
     * An explicit key wins; otherwise class a.B and property count give "a.B.count", and a null
     * thisRef gives just "count".
     */
    private fun resolveKey(thisRef: Any?, property: KProperty<*>): String {
        return key ?: buildString {
            if (thisRef != null) {
                append(thisRef::class.canonicalName)
                append('.')
            }
            append(property.name)
        }
    }
    
    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): Any? {
        if (value == UNINITIALIZED_VALUE) {
            val key = resolveKey(thisRef, property)
            registry.registerSavedStateProvider(key, this)
            val restored = registry.consumeRestoredStateForKey(key)
            value = if (restored == null) {
                initializer.invoke()
            } else {
                decodeFromSavedStateNullable(codec, restored, configuration)
            }
        }
        return value
    }
    
    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        newValue: Any?,
    ) {
        // A write before any read registers the delegate but never consumes restored state, so the
        // new value replaces it.
        if (value == UNINITIALIZED_VALUE) {
            val key = resolveKey(thisRef, property)
            registry.registerSavedStateProvider(key, this)
        }
        value = newValue
    }
    
    override fun saveState(): Bundle {
        // Encodes to an empty bundle if nothing was ever read or written.
        return if (value == UNINITIALIZED_VALUE) {
            bundleOf()
        } else {
            encodeToSavedStateNullable(codec, value, configuration)
        }
    }
}
