/*
 * Keeps one Google Mobile Ads interstitial loaded for an ad spot. load calls the base class first
 * and then creates and requests an ad. Each close notifies listeners and at once starts loading a
 * replacement, so a later show usually finds a ready ad. Load, failure and leave-application
 * events are relayed to the base class notifiers, and show does nothing until the current ad has
 * loaded.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class AdMobAdWall(activity: Activity, adSpot: AdSpot) : AdService(activity, adSpot) {
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Each call builds a new InterstitialAd, and the close listener replaces mInterstitialAd with
     * the next one, so the field points at the most recently requested ad.
     */
    @Synchronized
    fun createAndLoadInterstitial(activity: Activity): InterstitialAd {
        val mUnitId = adSpot.spotID
        val ad = InterstitialAd(activity)
        ad.adUnitId = mUnitId
        ad.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdClosed() {
                notifyOnAdClosed()
                mInterstitialAd = createAndLoadInterstitial(activity)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                val errorCodeString = AdMobAdNetwork.getErrorReason(errorCode)
                notifyOnAdFailedToLoad(errorCode, errorCodeString)
            }

            override fun onAdLeftApplication() {
                notifyOnLeftApplication()
            }

            override fun onAdOpened() {
            }

            override fun onAdLoaded() {
                notifyOnAdLoaded()
            }
        }
        val request = AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice("465EEABD97261EAF8621287E85880B74")
                .addTestDevice("1916552B0846542980042BA5C6AAE254")
                .build()
        ad.loadAd(request)
        return ad
    }

    override val isReady: Boolean
        get() = if (mInterstitialAd != null) {
            mInterstitialAd!!.isLoaded
        } else false

    override fun load(activity: Activity, show: Boolean) {
        super.load(activity, show)
        mInterstitialAd = createAndLoadInterstitial(activity)
    }

    override fun show() {
        if (mInterstitialAd != null && mInterstitialAd!!.isLoaded) {
            mInterstitialAd!!.show()
        }
    }
}
