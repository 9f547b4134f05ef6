/*
 * Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which no registry
 * here serves. There is no ad server: a banner load shows a plain placeholder (a grey box with the
 * word "AD", the size of the requested AdSize) and reports onAdLoaded; every full-screen load
 * (interstitial, app-open) fails with a network error, so the app's own failure paths run; each
 * such load is written to the Android log under the tag "Ads".
 * Only the members that the app calls are here, with those of the older SDK (up to 19) that the
 * older ad generations call: InterstitialAd(context), the Int error callback, addTestDevice,
 * the fixed banner sizes and initialize with an app id.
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
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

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
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        isInitialized = true
        listener.onInitializationComplete(object : InitializationStatus {})
    }

    @JvmStatic
    fun initialize(context: Context, applicationId: String) {
        isInitialized = true
    }

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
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

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds = listOf<String>()

        fun setTestDeviceIds(testDeviceIds: List<String>): Builder {
            this.testDeviceIds = testDeviceIds
            return this
        }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = mutableMapOf<Class<*>, Bundle>()

        fun addTestDevice(deviceId: String): Builder = this

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder {
            extras[adapterClass] = networkExtras
            return this
        }

        fun build() = AdRequest(extras.toMap())
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
    }
}

/** Width and height in dp; the smart banner's -1 and -2 stand for the full width and a banner's height. */
class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val LARGE_BANNER = AdSize(320, 100)

        @JvmField
        val LEADERBOARD = AdSize(728, 90)

        @JvmField
        val SMART_BANNER = AdSize(-1, -2)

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
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLeftApplication() {}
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

    fun getAdSize(): AdSize? = adSize

    fun loadAd(request: AdRequest) {
        val size = adSize ?: return
        val density = resources.displayMetrics.density
        removeAllViews()
        addView(TextView(context).apply {
            text = "AD"
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.GRAY)
        }, LayoutParams(if (size.width < 0) LayoutParams.MATCH_PARENT else (size.width * density).toInt(),
            ((if (size.height < 0) 50 else size.height) * density).toInt()))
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

/** The interstitial of the older SDK: a load fails as every full-screen load does. */
class InterstitialAd(private val context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    fun loadAd(request: AdRequest) {
        val error = noAdServer(adUnitId.orEmpty())
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(error.code)
            adListener?.onAdFailedToLoad(error)
        }
    }

    fun show() {}
}

/** What every full-screen load reports: no ad server can be reached. */
internal fun noAdServer(adUnitId: String): LoadAdError {
    Log.i("Ads", "No ad server: the load of $adUnitId fails")
    return LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No ad server", "com.google.android.gms.ads")
}
