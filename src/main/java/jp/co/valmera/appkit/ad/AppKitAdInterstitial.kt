/*
 * Loads and shows an in-house interstitial by wrapping a banner ad in a dialog fragment made by a
 * builder registered on the companion. load clears readiness and checks the network unless the
 * builder asks for force-open mode. It then builds the fragment from the spot's inner banner spot,
 * attaches a listener to the fragment's view that forwards events and sets readiness, and hands
 * off to the superclass load. show opens the fragment with the activity that load stored, so a
 * builder must be registered before load, and load must run before show.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import jp.co.valmera.appkit.ad.view.AdView
import jp.co.valmera.appkit.utils.NetworkConnectionChecker

/**
 * バナーインタースティシャルを表示することができるインタースティシャルクラス
 *
 *
 * 通常のインタースティシャルもこのバナーインタースティシャルは満たす
 */
class AppKitAdInterstitial
/**
 * コンストラクタ
 *
 * @param activity 広告表示させるアクティビティ
 * @param adSpot   広告の設定
 */
(activity: Activity, adSpot: AdSpot) : AdSplashInterstitial(activity, adSpot) {
    // Stays null if load stops at the network check, and then show does nothing.
    private var mDialogFragment: AppKitBannerInterstitialDialogFragment? = null
    private var mActivity: Activity? = null
    // Cleared at the start of each load, and set by onAdLoaded, or by onAdFailedToLoad in
    // force-open mode.
    private var mIsReady = false
    /**
     * 広告が表示可能かを返す
     *
     * @return 表示可能か
     */
    override val isReady: Boolean
        get() {
            // A read returns true only once the ad has loaded, or has failed in force-open mode.
            return mIsReady
        }

    override fun load(activity: Activity, show: Boolean) {
        mIsReady = false
        mActivity = activity

        // Throws NullPointerException if registerBannerInterstitialDialogFragmentBuilder was never
        // called.
        val builder = sBannerInterstitialDialogFragmentBuilder!!
        val isForceOpenAdView = builder.isForceOpenAdView()
        // In force-open mode the offline state is never reported. Otherwise failure code 2 is
        // reported and loading stops before the dialog is built.
        if (!isForceOpenAdView) {
            if (!NetworkConnectionChecker.isConnected(activity)) {
                notifyOnAdFailedToLoad(
                        2,
                        "NETWORK IS NOT ESTABLISHED")
                return
            }
        }
        // The cast needs an AppKitAdSpot, which AppKitAdNetwork.createSpot produces, because only
        // that type carries innerBannerAdSpot.
        val bannerAdSpot = (adSpot as AppKitAdSpot).innerBannerAdSpot
        mDialogFragment = builder.build(bannerAdSpot)
        mDialogFragment!!.isCancelable = false

        val adView = mDialogFragment!!.view as AdView
        // View events go to this service's notify methods, and readiness is tracked here instead
        // of in the fragment's own isReady.
        adView.adListener = object : AdListener {
            override fun onAdClicked() {
                notifyOnAdClicked()
            }

            override fun onAdClosed() {
                notifyOnAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int, errorDescription: String) {
                // In force-open mode a load failure is not reported; the ad is marked ready so it
                // can still be opened.
                if (!isForceOpenAdView) {
                    notifyOnAdFailedToLoad(errorCode, errorDescription)
                } else {
                    mIsReady = true
                }
            }

            override fun onAdLeftApplication() {
                notifyOnLeftApplication()
            }

            override fun onAdLoaded() {
                mIsReady = true
                notifyOnAdLoaded()
            }
        }
        // The superclass load runs only after the fragment and its listener are in place.
        super.load(activity, show)
    }

    override fun show() {
        if (mDialogFragment == null) {
            return
        }
        // Uses the activity from the latest load and tags the fragment "resultInterstitial" in its
        // fragment manager.
        mDialogFragment!!.show(mActivity!!.fragmentManager, "resultInterstitial")
    }

    /**
     * DialogFragmentを構築するBuilder
     */
    interface AppKitBannerInterstitialDialogFragmentBuilder {
        /**
         * ネットワークの状態や読み込みの失敗に関わらず広告ビューを開くかを取得する
         * @return 強制的に開く場合はtrue
         */
        fun isForceOpenAdView(): Boolean

        /**
         * ダイアログフラグメントを構築する

         * @param adSpot 広告の設定
         * *
         * @return バナーインタースティシャル用のダイアログフラグメント
         */
        fun build(adSpot: AdSpot): AppKitBannerInterstitialDialogFragment
    }

    companion object {
        /**
         * バナーインタースティシャル用のダイアログフラグメントのビルダー
         */
        var sBannerInterstitialDialogFragmentBuilder: AppKitBannerInterstitialDialogFragmentBuilder? = null

        /**
         * バナーインタースティシャル用のダイアログフラグメントのビルダーの登録

         * @param builder 登録するビルダー
         */
        fun registerBannerInterstitialDialogFragmentBuilder(
                builder: AppKitBannerInterstitialDialogFragmentBuilder) {

            // Replaces any earlier builder, and every instance of this class uses it.
            sBannerInterstitialDialogFragmentBuilder = builder
        }
    }
}
