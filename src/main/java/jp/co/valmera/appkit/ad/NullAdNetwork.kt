/*
 * Placeholder network that hands out disabled spots, NullAdService services and InvalidAdView
 * views.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import jp.co.valmera.appkit.ad.view.AdView
import jp.co.valmera.appkit.ad.view.InvalidAdView

/**
 * NULL広告ネットワーククラス
 */
class NullAdNetwork : AdNetwork() {
    override fun createAdService(activity: Activity, adSpot: AdSpot): AdService {
        return NullAdService(activity, adSpot)
    }

    override fun createAdView(activity: Activity, adSpot: AdSpot): AdView {
        return InvalidAdView(activity, adSpot)
    }

    override fun createSpot(
            targetActivityClass: Class<out Activity>,
            adType: AdType,
            adInfo: AdInfo,
            spotID: String): AdSpot {

        // The spot is created disabled, and unlike AppKitAdNetwork the network is not enabled
        // here.
        return AdSpot(false, targetActivityClass, this, adType, adInfo, "", "", spotID)
    }
}
