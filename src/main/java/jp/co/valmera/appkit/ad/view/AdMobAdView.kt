/*
 * Wraps the Google Mobile Ads banner view in the shared RelativeLayout ad base so one ad spot
 * shows as a banner or medium rectangle. The constructor takes the size from the spot's AdInfo,
 * centres fixed sizes, sends SDK callbacks through the base class's notify methods, starts loading
 * and adds the SDK view as a child. onPause and onResume pass through to the SDK view, while
 * destroy() is a separate public method and not the base onDestroy hook.
 */
package jp.co.valmera.appkit.ad.view

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import jp.co.valmera.appkit.ad.AdInfo
import jp.co.valmera.appkit.ad.AdMobAdNetwork
import jp.co.valmera.appkit.ad.AdSpot

/**
 * Ad Mobをラップするクラスです。バナー広告・中型
 * @param   activity    {@link Activity}
 * @param   adSpot      枠の情報{@link AdSpot}
 */
internal class AdMobAdView(activity: Activity, adSpot: AdSpot) : AdView(activity, adSpot) {
    /**
     * [com.google.android.gms.ads.AdView]
     */
    private val mAdView = com.google.android.gms.ads.AdView(activity)

    companion object {
        /**
         * 広告サイズ
         * @param   adInfo  広告の枠情報{@link AdInfo}
         * @return  広告サイズ{@link AdSize}
         */
        fun getAdSizeFromAdSpot(adInfo: AdInfo): AdSize {
            // Exact 300x250 and 320x100 matches win even when isSmartBanner is set. Other sizes
            // become fixed only when isSmartBanner is false. For example, 320x50 gives BANNER with
            // the flag false and SMART_BANNER with it true, and 468x60 falls to SMART_BANNER
            // either way.
            val adSize: AdSize =
                if (adInfo.height == 250 && adInfo.width == 300) {
                    // 300x250
                    AdSize.MEDIUM_RECTANGLE
                } else if (adInfo.height == 100 && adInfo.width == 320) {
                    // 320x100
                    AdSize.LARGE_BANNER
                } else if (!adInfo.isSmartBanner) {
                    // common sizes
                    if (adInfo.height == 50 && adInfo.width == 320) {
                        // 320x50
                        AdSize.BANNER
                    } else if (adInfo.height == 90 && adInfo.width == 728) {
                        // 728x90
                        AdSize.LEADERBOARD
                    } else {
                        // default
                        AdSize.SMART_BANNER
                    }
                } else {
                    // 画面幅にあった広告を表示する
                    AdSize.SMART_BANNER
                }
            return adSize
        }
    }

    init {
        // 広告
        mAdView.adUnitId = adSpot.spotID.orEmpty()
        // Construction throws NullPointerException when the spot has no AdInfo, so no view is
        // created for such a spot.
        val adInfo = adSpot.adInfo!!
        val adSize = getAdSizeFromAdSpot(adInfo)
        mAdView.setAdSize(adSize)

        // モデレートサイズの場合
        if (adSize !== AdSize.SMART_BANNER) {
            // 広告の表示方法を変更
            val params = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The size function returns the AdSize constants themselves, so the identity check
            // above catches every SMART_BANNER result. Only fixed sizes are centred here, while
            // SMART_BANNER keeps the default layout params.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
            mAdView.layoutParams = params
        }

        // listener
        mAdView.adListener = object : AdListener() {
            override fun onAdClosed() {
                notifyOnAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // The numeric SDK code is passed on together with a text reason built by
                // AdMobAdNetwork.getErrorReason.
                val errorReason = AdMobAdNetwork.getErrorReason(errorCode)
                notifyOnAdFailedToLoad(errorCode, errorReason)
            }

            override fun onAdLeftApplication() {
                notifyOnLeftApplication()
            }

            override fun onAdOpened() {
            }

            override fun onAdLoaded() {
                notifyOnAdLoaded()
            }
        }
        // Loading starts inside the constructor, before a caller can set adListener. Any callback
        // that arrives while no listener is reachable is dropped by the notify methods.
        mAdView.loadAd(AdMobAdNetwork.buildRequest())
        // Plain addView is used instead of addAdView, so only the params set above apply.
        this.addView(mAdView)
    }

    /**
     * {@inheritDoc}
     */
    override fun onPause(activity: Activity) {
        mAdView.pause()
    }

    /**
     * {@inheritDoc}
     */
    override fun onResume(activity: Activity) {
        mAdView.resume()
    }

    /**
     * リソースを開放します。
     */
    fun destroy() {
        // Call this when the ad is finished with, because the base onDestroy does nothing here.
        mAdView.destroy()
    }

}
