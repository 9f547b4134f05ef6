/*
 * Spot for the in-house network that, when built, also registers a banner spot for the same
 * activity class and spot ID; AppKitAdInterstitial builds its dialog from that inner spot.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity

/**
 * 自社広告ネットワークの広告設定クラス
 */
class AppKitAdSpot : AdSpot {
    val innerBannerAdSpot: AdSpot

    /**
     * Delegates with enabled set to true.
     */
    constructor(targetActivityClass: Class<out Activity>, adNetwork: AdNetwork, adType: AdType, adInfo: AdInfo, publisherID: String, mediaID: String, spotID: String) : this(true, targetActivityClass, adNetwork, adType, adInfo, publisherID, mediaID,
            spotID) {
    }

    constructor(enabled: Boolean, targetActivityClass: Class<out Activity>, adNetwork: AdNetwork, adType: AdType, adInfo: AdInfo, publisherID: String, mediaID: String, spotID: String) : super(enabled, targetActivityClass, adNetwork, adType, adInfo, publisherID, mediaID,
            spotID) {
        // Each construction registers a banner spot through Ad.i().
        innerBannerAdSpot = Ad.i().registerAdSpot(targetActivityClass, spotID, AdType.BANNER)
    }
}
