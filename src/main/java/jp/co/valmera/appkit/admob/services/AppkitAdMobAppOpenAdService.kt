package jp.co.valmera.appkit.admob.services

import android.app.Activity
import app.BaseApplication
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import jp.co.valmera.appkit.ad.services.AppkitAdAppOpenAdService
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.admob.models.AppkitAdMobAdSpot

class AppkitAdMobAppOpenAdService : AppkitAdAppOpenAdService() {
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false

    /**
     * Loads one ad and keeps it until it is shown. A loaded ad reports Available, and a load
     * already under way reports Loading.
     */
    override fun loadAd(callback: ((state: LoadState) -> Unit)?) {
        if (isLoadingAd) return callback?.invoke(LoadState.Loading) ?: Unit
        if (appOpenAd != null) return callback?.invoke(LoadState.Available) ?: Unit
        isLoadingAd = true
        AppOpenAd.load(BaseApplication.context, AppkitAdMobAdSpot.AppOpenAd.unitId, AppkitAdMobService.getAdRequest(), object :
            AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                isLoadingAd = false
                appOpenAd = ad
                callback?.invoke(LoadState.Loaded)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                callback?.invoke(LoadState.Failed)
            }
        })
    }

    override fun showAd(activity: Activity, callback: (state: ShowState) -> Unit) {
        val ad = appOpenAd ?: return callback(ShowState.Unavailable)
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // An ad is shown once; the next one is loaded for the next return to the app.
                appOpenAd = null
                AppkitAdService.instance.setShowingAd(false)
                callback(ShowState.Dismissed)
                loadAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                appOpenAd = null
                AppkitAdService.instance.setShowingAd(false)
                callback(ShowState.Failed)
                loadAd()
            }

            override fun onAdShowedFullScreenContent() {
                AppkitAdService.instance.setShowingAd(true)
                callback(ShowState.Showed)
            }
        }
        ad.show(activity)
    }

    /**
     * Shows the loaded ad. Without one it reports Unavailable and loads one for the next time.
     * With ads off (a purchase on record) nothing is loaded or shown.
     */
    override fun showAdIfAvailable(activity: Activity, callback: (state: ShowState) -> Unit) {
        when {
            !AppkitAdService.instance.uiState.isEnable -> callback(ShowState.Unavailable)
            AppkitAdService.instance.isShowingAd() -> callback(ShowState.Showing)
            appOpenAd == null -> {
                callback(ShowState.Unavailable)
                loadAd()
            }
            else -> showAd(activity, callback)
        }
    }
}
