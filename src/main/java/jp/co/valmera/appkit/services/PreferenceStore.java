/*
 * Reads and writes the default SharedPreferences, which are created lazily on first use. It offers
 * string get and put with a non-null default, plus reading a stored JSON list with Jackson.
 * AppInfo reads these preferences while its static fields load.
 */
package jp.co.valmera.appkit.services;

import android.content.SharedPreferences;

import com.fasterxml.jackson.module.kotlin.ExtensionsKt;

import java.util.ArrayList;
import java.util.List;

import android.preference.PreferenceManager;

import app.BaseApplication;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class PreferenceStore {

    /**
     * Built on the first getPreferences call; every later call gets the same instance.
     */
    public static final Lazy preferencesLazy = LazyKt.lazy(() -> PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext()));

    public static List readList(String key, ArrayList list) {
        // A missing or empty value returns the caller's list object unchanged.
        if (getString2(key, "").length() == 0) {
            return list;
        }
        Object value;
        try {
            // Parses into the raw runtime class of list, so JSON objects come back as maps rather
            // than typed elements; a parse error is rethrown unchecked.
            value = ExtensionsKt.jacksonObjectMapper().readValue(getString2(key, ""), list.getClass());
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
        value.getClass();
        return (List) value;
    }

    public static SharedPreferences getPreferences() {
        return (SharedPreferences) preferencesLazy.getValue();
    }

    public static String getString2(String key, String defaultValue) {
        defaultValue.getClass();
        String value = getPreferences().getString(key, defaultValue);
        // Replaces a null stored value with the default, so callers never get null.
        if (value == null) {
            return defaultValue;
        }
        return value;
    }

    public static void putString2(String key, String value) {
        value.getClass();
        // apply makes the value visible in memory at once and writes it to disk in the background.
        getPreferences().edit().putString(key, value).apply();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
