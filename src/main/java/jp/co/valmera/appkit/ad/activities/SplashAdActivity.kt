/*
 * Runs the splash screen with a startup interstitial. startSplashTimer initializes AdService, asks
 * whether to show, explain or skip the ad, and posts a fallback navigation. When the ad loads,
 * onAdLoaded cancels that navigation and shows the ad, going through ExplainDialog first when an
 * explanation is due. A failed load posts navigation after one second instead. The adShown flag
 * ties showing to leaving: once it is set, the next onResume calls navigateToMain, which detaches
 * the listener.
 */
package jp.co.valmera.appkit.ad.activities

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import jp.co.valmera.appkit.activities.SplashActivity
import jp.co.valmera.appkit.ad.dialogs.ExplainDialog
import jp.co.valmera.appkit.ad.services.AdService

class SplashAdActivity : SplashActivity() {

    private var adShown = false
    private var interstitialAd : InterstitialAd? = null

    private fun loadInterstitial() {
        val unitId = AdService.interstitialAdUnitId
        // A blank unit id creates no ad, so only the 8000 ms navigation posted by startSplashTimer
        // moves the screen on.
        if (unitId.isNotBlank()) {
            interstitialAd = InterstitialAd(this).apply {
                adUnitId = unitId
                adListener = object : AdListener() {
                    override fun onAdFailedToLoad(errorCode: Int) {
                        AdService.latestInterstitialCode = errorCode
                        finishAfterDelay()
                    }

                    override fun onAdLoaded() {
                        // 99 marks a successful load
                        AdService.latestInterstitialCode = 99
                        this@SplashAdActivity.onAdLoaded()
                    }

                    override fun onAdClosed() {}

                    override fun onAdLeftApplication() {}

                    override fun onAdOpened() {}
                }
                loadAd(AdService.createAdRequest())
            }
        }
    }

    private fun finishAfterDelay() {
        postNavigation(1000)
    }

    private fun onAdLoaded() {
        // Stops the pending fallback navigation so it cannot leave the screen while the ad is up.
        cancelNavigation()
        when(AdService.getSplashInterstitialStatus(this)) {
            AdService.SplashInterstitialStatus.DoShow,
            AdService.SplashInterstitialStatus.DoNotShow -> {
                // start immediately
                showInterstitial()
            }
            AdService.SplashInterstitialStatus.Explain -> {
                ExplainDialog().apply {
                    setOnFinished {
                        AdService.isExplained = true
                        showInterstitial()
                    }
                }.showDialog(supportFragmentManager)
            }
        }
    }

    private fun showInterstitial() {
        interstitialAd?.show()
        // This is set even when no ad object exists, so the next onResume still navigates.
        adShown = true
    }

    override fun onResume() {
        super.onResume()
        if (adShown) {
            navigateToMain()
        }
    }

    override fun startSplashTimer() {
        // This splash starts its generation's ads: the unit ids are read through AdService.
        AdService.initialize(applicationContext)
        val isDoNotShow = when(AdService.getSplashInterstitialStatus(this)) {
            AdService.SplashInterstitialStatus.DoShow,
            AdService.SplashInterstitialStatus.Explain -> {
                loadInterstitial()
                false
            }
            AdService.SplashInterstitialStatus.DoNotShow -> true
        }
        // DoNotShow waits 1000 ms and marks the app as used, so under "AfterEx" the next launch
        // gets past DoNotShow. The other statuses wait 8000 ms to give the ad time to load.
        postNavigation(if (isDoNotShow) { AdService.isUsed = true; 1000 } else { 8000 })
    }

    override fun navigateToMain() {
        // Detaching the listener keeps a load that finishes after leaving from calling onAdLoaded
        // and showing an ad.
        interstitialAd?.adListener = null
        interstitialAd = null
        super.navigateToMain()
    }
}
