/*
 * Wraps a Google Mobile Ads interstitial for one ad spot. load creates a new ad for the spot's
 * unit ID, starts its request and relays the SDK's load, failure, close and leave-application
 * events to the base class notifiers. show displays that ad unless the preceding load asked not
 * to.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import com.google.android.gms.ads.InterstitialAd

class AdMobAdInterstitial(activity: Activity, adSpot: AdSpot) : AdSplashInterstitial(activity, adSpot) {
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Cleared by load(activity, false) to suppress exactly one show call; show resets it to true
     * whether or not it displayed anything.
     */
    private var mShow = true

    override val isReady: Boolean
        get() = mInterstitialAd != null && mInterstitialAd!!.isLoaded

    override fun load(activity: Activity, show: Boolean) {
        mShow = show

        val mUnitId = adSpot.spotID
        val ad = InterstitialAd(activity)
        ad.adUnitId = mUnitId
        ad.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                notifyOnAdLoaded()
            }

            override fun onAdFailedToLoad(i: Int) {
                val errorCodeString = AdMobAdNetwork.getErrorReason(i)
                notifyOnAdFailedToLoad(i, errorCodeString)
            }

            override fun onAdOpened() {}

            override fun onAdClosed() {
                notifyOnAdClosed()
            }

            override fun onAdLeftApplication() {
                notifyOnLeftApplication()
            }
        }
        ad.loadAd(AdMobAdNetwork.buildRequest())
        mInterstitialAd = ad

        super.load(activity, show)
    }

    @Synchronized
    override fun show() {
        if (mShow) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show()
            }
        }
        mShow = true
    }
}
