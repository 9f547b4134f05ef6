/*
 * Wraps one AdMob AdView in a FrameLayout, creating it and adding it as the only child in the
 * constructor. loadBanner configures that view from AdService and starts a load. The pause, resume
 * and destroy methods pass straight through to the same AdView. A nested listener writes the
 * outcome of each load back into AdService.latestBannerCode.
 */
package jp.co.valmera.appkit.ad.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import jp.co.valmera.appkit.ad.services.AdService

class AdMobBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val adView: AdView = AdView(context)

    init {
        addView(adView)
    }

    /**
     * AdMobバナーを破棄します。
     */
    fun destroyAd() {
        adView.destroy()
    }

    /**
     * バナー広告の読み込みを行います。
     */
    fun loadBanner() {
        // Unit id, size and a new listener are set on every call, just before the request below is
        // sent.
        adView.apply {
            adUnitId = AdService.bannerAdUnitId
            setAdSize(AdSize.SMART_BANNER)
            adListener = AdLoadListener()
        }

        adView.loadAd(AdService.createAdRequest())
    }

    fun pauseAd() {
        adView.pause()
    }

    fun resumeAd() {
        adView.resume()
    }

    private class AdLoadListener : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
            AdService.latestBannerCode = errorCode
        }

        override fun onAdLoaded() {
            // A successful load overwrites any earlier error code with 99, so the shared value
            // holds the result of the most recently finished load.
            AdService.latestBannerCode = 99
        }

        override fun onAdClosed() {}
        override fun onAdLeftApplication() {}
        override fun onAdOpened() {}
    }
}
