/*
 * Loads and shows one AdMob interstitial for a given spot, keeping at most one ready ad in
 * interstitialAd. A load stores the ad, or clears it, and reports Loaded or Failed. showAd uses
 * the stored ad and clears it once it is displayed. It then marks the shared AppkitAdService as
 * showing an ad, and on dismissal clears that mark and starts loading a replacement.
 */
package jp.co.valmera.appkit.admob.services

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.BaseApplication
import jp.co.valmera.appkit.ad.services.AppkitAdInterstitialAdService
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.admob.models.AppkitAdMobAdSpot

class AppkitAdMobInterstitialAdService(private val adSpot: AppkitAdMobAdSpot) : AppkitAdInterstitialAdService() {
    private var interstitialAd: InterstitialAd? = null

    /**
     * True only after a successful load and before the ad is displayed; a failed load also makes
     * it false.
     */
    override fun isLoaded() = interstitialAd != null

    fun loadAdWithCallback(callback: ((state: LoadState) -> Unit)?) {
        // Results arrive asynchronously; a null callback only skips the report, and the stored ad
        // is still updated.
        InterstitialAd.load(BaseApplication.context, adSpot.unitId, AppkitAdMobService.getAdRequest(), object :
            InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                interstitialAd = null
                callback?.invoke(LoadState.Failed)
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                interstitialAd = ad
                callback?.invoke(LoadState.Loaded)
            }
        })
    }

    override fun showAd(activity: Activity, callback: (state: ShowState) -> Unit) {
        // With no loaded ad, the caller gets Failed at once and nothing is shown.
        val ad = interstitialAd ?: return callback(ShowState.Failed)
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadAd()
                AppkitAdService.instance.setShowingAd(false)
                callback(ShowState.Dismissed)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // interstitialAd is left as it is here, so isLoaded still returns true after a
                // failed show.
                callback(ShowState.Failed)
            }

            override fun onAdShowedFullScreenContent() {
                // Set the ad reference to null so you don't show the ad a second time.
                interstitialAd = null
                AppkitAdService.instance.setShowingAd(true)
                callback(ShowState.Showed)
            }
        }

        // The content callback is set before show so that the showed, dismissed and failed events
        // all reach it.
        ad.show(activity)
    }

    override fun loadAd(callback: ((state: LoadState) -> Unit)?) {
        loadAdWithCallback(callback)
    }
}
