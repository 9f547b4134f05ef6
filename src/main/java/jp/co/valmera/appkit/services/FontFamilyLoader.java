/*
 * Turns an AppkitFontFamily asset path into a Compose FontFamily and caches the result per path in
 * a static Hashtable. Later calls for the same path return the cached value. A failed load caches
 * the default family, so a missing font is never retried. The get and the put are separate calls,
 * so two threads can both miss the cache and both load; the last put wins.
 */
package jp.co.valmera.appkit.services;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import androidx.compose.ui.text.font.AndroidTypeface_androidKt;
import androidx.compose.ui.text.font.FontFamily;

import java.util.Hashtable;

import app.BaseApplication;

public abstract class FontFamilyLoader {

    public static final Hashtable typefaceCache = new Hashtable();

    public static FontFamily loadFontFamily(AppkitFontFamily family) {
        family.getClass();
        String path = family.getPath();
        Hashtable cache = typefaceCache;
        FontFamily cachedFamily = (FontFamily) cache.get(path);
        if (cachedFamily == null) {
            AssetManager assets = BaseApplication.getContext().getAssets();
            try {
                // Opening and closing the asset checks that it exists before a typeface is built
                // from it.
                assets.open(family.getPath()).close();
                Typeface typeface = Typeface.createFromAsset(BaseApplication.getContext().getAssets(), family.getPath());
                typeface.getClass();
                FontFamily newFamily = AndroidTypeface_androidKt.FontFamily(typeface);
                cache.put(family.getPath(), newFamily);
                return newFamily;
            } catch (Exception e) {
                // Any exception is stored as the default family, so later calls get the default
                // without trying again.
                cachedFamily = FontFamily.Companion.getDefault();
                cache.put(family.getPath(), cachedFamily);
                return cachedFamily;
            }
        }
        return cachedFamily;
    }
}
