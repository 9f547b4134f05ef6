/*
 * Base class that gives subclasses protected string reads and writes on the app's default shared
 * preferences. The preferences are opened lazily, on first use, from the context passed to the
 * constructor.
 */
package jp.co.valmera.appkit.services

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

open class SettingsService(mContext: Context) {
    private val context: Context = mContext
    private val prefs: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(getContext())
    }

    protected fun getContext(): Context {
        return context
    }

    protected fun putString2(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    protected fun getString2(key: String, defValue: String): String {
        // Falls back to defValue when the lookup returns null, so callers always get a non-null
        // String.
        return prefs.getString(key, defValue) ?: defValue
    }
}
