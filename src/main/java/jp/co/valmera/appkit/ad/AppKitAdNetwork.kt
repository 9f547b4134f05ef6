/*
 * In-house network: its spots are AppKitAdSpot, its services are AppKitAdInterstitial and its
 * views are InvalidAdView.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import jp.co.valmera.appkit.ad.view.AdView
import jp.co.valmera.appkit.ad.view.InvalidAdView

/**
 * 自社広告ネットワーククラス
 */
class AppKitAdNetwork : AdNetwork() {

    override fun createSpot(
            targetActivityClass: Class<out Activity>,
            adType: AdType,
            adInfo: AdInfo,
            spotID: String): AdSpot {

        // Creating a spot also enables the network, and publisher and media IDs are passed empty.
        setEnabled(true)
        return AppKitAdSpot(targetActivityClass, this, adType, adInfo, "", "", spotID)
    }

    override fun createAdService(activity: Activity, adSpot: AdSpot): AdService {
        return AppKitAdInterstitial(activity, adSpot)
    }

    override fun createAdView(activity: Activity, adSpot: AdSpot): AdView {
        return InvalidAdView(activity, adSpot)
    }
}
