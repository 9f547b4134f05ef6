/*
 * Maps each ad placement to its AdMob unit id, read from a string resource through the application
 * context, and also carries a fixed debugUnitId string for each placement.
 */
package jp.co.valmera.appkit.admob.models

import androidx.annotation.StringRes
import app.BaseApplication
import jp.co.valmera.appkit.R

enum class AppkitAdMobAdSpot(@StringRes resourceId: Int, val debugUnitId: String) {
    SplashInterstitialAd(R.string.AdMob_splash_interstitial_ad_unit_id, "ca-app-pub-3940256099942544/1033173712"),
    InAppInterstitialAd(R.string.AdMob_in_app_interstitial_ad_unit_id,"ca-app-pub-3940256099942544/1033173712"),
    FooterAdaptiveBannerAd(R.string.AdMob_footer_adaptive_banner_ad_unit_id,"ca-app-pub-3940256099942544/9214589741"),
    FooterCollapsibleBannerAd(R.string.AdMob_footer_collapsible_banner_ad_unit_id,"ca-app-pub-3940256099942544/2014213617"),
    LoadingRectangleBannerAd(R.string.AdMob_loading_rectangle_banner_ad_unit_id, "ca-app-pub-3940256099942544/6300978111"),
    AppOpenAd(R.string.AdMob_app_open_ad_unit_id, "ca-app-pub-3940256099942544/9257395921")
    ;

    /**
     * Read on first access and then cached for each constant, so BaseApplication.context must be
     * ready by then.
     */
    val unitId by lazy { BaseApplication.context.getString(resourceId) }
    /**
     * The constructor parameter is copied here so the raw resource id stays readable alongside the
     * resolved unitId.
     */
    val resourceId: Int = resourceId
}
