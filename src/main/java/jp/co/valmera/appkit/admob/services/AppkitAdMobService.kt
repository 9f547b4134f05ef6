/*
 * Provides the AdMob version of the app-wide ad service. It starts the Mobile Ads SDK, applies the
 * saved ad volume, owns the app-open ad service and the two interstitial services, and creates the
 * banner views for the three layouts. Splash interstitials and app-open ads count as enabled only
 * when their unit id string resource is not empty.
 */
package jp.co.valmera.appkit.admob.services

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import app.BaseApplication
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.ad.services.AppkitAdPreferenceService
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.ad.views.AppkitAdBannerAdView
import jp.co.valmera.appkit.admob.models.AppkitAdMobAdSpot
import jp.co.valmera.appkit.admob.views.AppkitAdMobAdaptiveBannerAdView
import jp.co.valmera.appkit.admob.views.AppkitAdMobCollapsibleBannerAdView
import jp.co.valmera.appkit.admob.views.AppkitAdMobRectangleBannerAdView

class AppkitAdMobService internal constructor() : AppkitAdService() {
    override fun isSplashInterstitialAd() = BaseApplication.context.getString(R.string.AdMob_splash_interstitial_ad_unit_id).isNotEmpty()
    override fun isAppOpenAd() = BaseApplication.context.getString(R.string.AdMob_app_open_ad_unit_id).isNotEmpty()
    override val appOpenAd = AppkitAdMobAppOpenAdService()
    override val splashInterstitialAd = AppkitAdMobInterstitialAdService(AppkitAdMobAdSpot.SplashInterstitialAd)
    override val inAppInterstitialAd = AppkitAdMobInterstitialAdService(AppkitAdMobAdSpot.InAppInterstitialAd)

    override fun initialize(context: Context) {
        MobileAds.initialize(context)
        // Runs right after SDK initialization so that ads start at the stored volume.
        setAdSoundVolume(AppkitAdPreferenceService.adSoundVolume)
    }

    override fun newAdaptiveBannerAdView(context: Context): AppkitAdBannerAdView {
        return AppkitAdMobAdaptiveBannerAdView(context)
    }

    override fun newCollapsibleBannerAdView(context: Context): AppkitAdBannerAdView {
        return AppkitAdMobCollapsibleBannerAdView(context)
    }

    override fun newLoadingRectangleBannerAdView(context: Context): AppkitAdBannerAdView {
        return AppkitAdMobRectangleBannerAdView(context)
    }

    override fun setAdSoundVolume(adSoundVolume: Float) {
        MobileAds.setAppVolume(adSoundVolume)
        // Only a volume of exactly 0 mutes; for example, 0.5 sets half volume and leaves ads
        // unmuted.
        MobileAds.setAppMuted(adSoundVolume == 0F)
    }

    internal companion object {
        /**
         * Each call returns a new request with no extra options; the interstitial loads use it.
         */
        fun getAdRequest(): AdRequest {
            val builder = AdRequest.Builder()

            return builder.build()
        }
    }
}
