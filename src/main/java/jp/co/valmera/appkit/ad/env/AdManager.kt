/*
 * Enables the shared Ad singleton, registers the AdMob and AppKit networks, and registers four
 * named spots bound to AdActivity: two interstitial and two banner. Every construction repeats
 * these calls on Ad.i(), and the fragments create a new manager each time they need a spot. Until
 * init replaces them, the spot fields hold AdSpot.NullAdSpot.
 */
package jp.co.valmera.appkit.ad.env

import android.app.Activity
import android.content.Context

import jp.co.valmera.appkit.ad.Ad
import jp.co.valmera.appkit.ad.AdActivity
import jp.co.valmera.appkit.ad.AdMobAdNetwork
import jp.co.valmera.appkit.ad.AdSpot
import jp.co.valmera.appkit.ad.AdType
import jp.co.valmera.appkit.ad.AppKitAdNetwork
import jp.co.valmera.appkit.ad.R

class AdManager(private val mContext: Context) {

    /**
     * The spots start as AdSpot.NullAdSpot and are replaced in init.
     */
    var splashInterstitialAdSpot = AdSpot.NullAdSpot
    var interstitialAdSpot = AdSpot.NullAdSpot
    var footerBannerAdSpot = AdSpot.NullAdSpot
    var finishBannerAdSpot = AdSpot.NullAdSpot

    init {
        Ad.i().setEnabled(true)

        Ad.i().registerNetwork(AdMobAdNetwork())
        Ad.i().registerNetwork(AppKitAdNetwork())

        splashInterstitialAdSpot = createAdSpot(AdActivity::class.java, R.string.apk_ad_spot_splash_interstitial, AdType.INTERSTITIAL)
        interstitialAdSpot = createAdSpot(AdActivity::class.java, R.string.apk_ad_spot_interstitial, AdType.INTERSTITIAL)
        footerBannerAdSpot = createAdSpot(AdActivity::class.java, R.string.apk_ad_spot_footer_banner, AdType.BANNER)
        finishBannerAdSpot = createAdSpot(AdActivity::class.java, R.string.apk_ad_spot_finish_banner, AdType.BANNER)
    }

    /**
     * The id is a string resource id, and its text is the spot name that Ad registers.
     */
    private fun createAdSpot(targetActivityClass: Class<out Activity>, id: Int, type: AdType): AdSpot {
        return Ad.i().registerAdSpot(targetActivityClass, mContext.getString(id), type)
    }

    fun enabled(): Boolean {
        return Ad.i().enabled()
    }
}
