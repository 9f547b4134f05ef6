/*
 * Wraps the default SharedPreferences in typed getters and setters. Lists are stored as JSON
 * strings through Jackson, and an empty string stands for an empty or absent list. Every put uses
 * apply, so writes are saved asynchronously, while later reads in the same process see the new
 * value.
 */
package jp.co.valmera.appkit.services

import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import app.BaseApplication

/**
 * 環境設定関連のService
 */
object AppkitPreferenceService {
    /** Shared Preferences */
    private val sharedPreferences: SharedPreferences by lazy {
        // Created on first use, so BaseApplication.context must already be available then.
        PreferenceManager.getDefaultSharedPreferences(BaseApplication.context)
    }

    fun getBoolean2(key: String, defValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defValue)
    }

    fun getFloat2(key: String, defValue: Float): Float {
        return sharedPreferences.getFloat(key, defValue)
    }

    fun getInt2(key: String, defValue: Int): Int {
        return sharedPreferences.getInt(key, defValue)
    }

    fun getList(key: String, defValue: List<*>): List<*> {
        var value = defValue
        // The stored string is read twice, once for the emptiness check and once for parsing. Text
        // that is not valid JSON makes readValue throw.
        if (getString2(key).isNotEmpty()) {
            // Parsed into a generic List, so elements come back as Jackson's untyped
            // values, such as maps for objects, not their original classes.
            val mapper = jacksonObjectMapper()
            @Suppress("UNCHECKED_CAST")
            value = mapper.readValue(getString2(key), List::class.java) as List<*>
        }
        return value
    }

    fun getString2(key: String, defValue: String = ""): String {
        // The elvis operator turns a null result into defValue, so callers get a non-null String.
        return sharedPreferences.getString(key, defValue) ?: defValue
    }

    fun putBoolean2(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putFloat2(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    fun putInt2(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    fun putList(key: String, value: List<*>) {
        // An empty list is saved as an empty string, so getList returns its defValue instead:
        // putList(k, emptyList()) then getList(k, listOf(1)) gives [1].
        if (value.isEmpty()) {
            putString2(key, "")
        } else {
            val mapper = jacksonObjectMapper()
            // Elements are serialized by Jackson, so only values it can write as JSON can be
            // stored.
            val selectedPathListString = mapper.writeValueAsString(value)
            putString2(key, selectedPathListString)
        }
    }

    fun putString2(key: String, value: String) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
