/*
 * Extends app startup to initialize the Mobile Ads SDK with the AdMob app id from resources, and
 * skips that step when the id string is blank.
 */
package jp.co.valmera.appkit.ad.env

import com.google.android.gms.ads.MobileAds

import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.ad.R

abstract class AdApplication : AppkitApplication() {

    override fun initialize() {
        super.initialize()

        val addAppId = getString(R.string.apk_ad_network_AdMob_app_id)
        if (!addAppId.isBlank()) {
            MobileAds.initialize(this, addAppId)
        }
    }
}
