/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
 * here serves. There is no ad server: a banner load shows a plain placeholder (a grey box with the
 * word "AD", the size of the requested AdSize) and reports onAdLoaded; every full-screen load
 * (interstitial, app-open) fails with a network error, so the app's own failure paths run; each
 * such load is written to the Android log under the tag "Ads".
 * Only the members that the app calls are here.
 */
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

object MobileAds {
    var isInitialized = false
        private set
    var appVolume = 1f
        private set
    var isAppMuted = false
        private set

    @JvmStatic
    fun initialize(context: Context) {
        isInitialized = true
    }

    @JvmStatic
    fun setAppVolume(volume: Float) {
        appVolume = volume
    }

    @JvmStatic
    fun setAppMuted(muted: Boolean) {
        isAppMuted = muted
    }
}

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = mutableMapOf<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder {
            extras[adapterClass] = networkExtras
            return this
        }

        fun build() = AdRequest(extras.toMap())
    }

    companion object {
        const val ERROR_CODE_NETWORK_ERROR = 2
    }
}

/** Width and height in dp. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)

        /** The anchored adaptive banner: the given width, a height of about a seventh of it. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, (width / 7).coerceIn(50, 90))
    }
}

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdOpened() {}
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        val size = adSize ?: return
        val density = resources.displayMetrics.density
        removeAllViews()
        addView(TextView(context).apply {
            text = "AD"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.GRAY)
        }, LayoutParams((size.width * density).toInt(), (size.height * density).toInt()))
        setOnClickListener {
            adListener?.onAdClicked()
        }
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }

    fun pause() {}
    fun resume() {}
    fun destroy() {
        removeAllViews()
    }
}

/** What every full-screen load reports: no ad server can be reached. */
internal fun noAdServer(adUnitId: String): LoadAdError {
    Log.i("Ads", "No ad server: the load of $adUnitId fails")
    return LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No ad server", "com.google.android.gms.ads")
}
