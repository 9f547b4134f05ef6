/*
 * Loads fonts from the app's assets and caches them by asset path. If an asset cannot be opened or
 * loaded, Typeface.DEFAULT is cached in its place, so every type returns some typeface.
 */
package jp.co.valmera.appkit.services

import android.graphics.Typeface
import app.BaseApplication
import java.util.Hashtable

/**
 * 特定のフォントを管理する
 */
object AppkitTypefaceService {

    private val typefaceCache: Hashtable<String, Typeface?> = Hashtable()

    fun getTypeface(type: TYPE): Typeface {
        var tmpTypeface: Typeface? = typefaceCache[type.path]
        if (tmpTypeface == null) {
            try {
                // Opening and then closing the asset checks that it exists before createFromAsset
                // is called.
                BaseApplication.context.assets.open(type.path).close()
                tmpTypeface = Typeface.createFromAsset(BaseApplication.context.assets, type.path)
                typefaceCache[type.path] = tmpTypeface
            } catch (e: Exception) {
                // The fallback is cached too, so a failing asset is not retried on later calls.
                tmpTypeface = Typeface.DEFAULT
                typefaceCache[type.path] = tmpTypeface
            }
        }
        return tmpTypeface!!
    }

    /**
     * path is both the asset location and the cache key. Several types share the same title.
     */
    enum class TYPE(val title: String, val path: String) {
        /** Kanji StrokeOrder */
        STROKE_ORDER("筆順", "fonts/kanjistroke.ttf"),
        /** SourceHanSerif */
        HAN_SERIF("", "fonts/SourceHanSerifJP.otf"),
        /** 明朝体 */
        NotoSerifJP("明朝体", "fonts/NotoSerifJP-Regular.otf"),
        /** 太めの明朝体 */
        NotoSerifJPMedium("明朝体", "fonts/NotoSerifJP-Medium.otf"),
        /** ゴシック体 */
        NotoSansJP("ゴシック", "fonts/NotoSansJP-Regular.otf"),
    }
}
