/*
 * Shows a banner ad view inside a styled dialog with a close button. newInstance stores the spot
 * in the fragment arguments, and onCreateView reads it back and asks the spot for its ad view. The
 * view's events pass through an inner listener that records readiness on load and forwards to
 * adListener. The view gets a near-black background and a close button at its top-left. Pressing
 * the button reports onAdClosed first and then calls onDismiss with the fragment's dialog.
 */
package jp.co.valmera.appkit.ad

import android.app.Dialog
import android.app.DialogFragment
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.ad.view.AdView

/**
 * バナーをインタースティシャルとして表示するダイアログフラグメント
 */
class AppKitBannerInterstitialDialogFragment
/**
 * コンストラクタ
 */
constructor() : DialogFragment() {
    // Outer listener, settable only within the module; while it is null, forwarded events are
    // dropped.
    var adListener: AdListener? = null
        internal set
    // Set to true only when the ad loads and never reset.
    private var isReady: Boolean = false

    /**
     * 引数から広告の設定を取得する

     * @param args フラグメントの引数
     * *
     * @return 広告の設定
     */
    private fun getAdSpotOnCreateView(args: Bundle): AdSpot {
        // A missing or null "adSpot" argument falls back to AdSpot.NullAdSpot, so view creation
        // always has a spot.
        var adSpot: AdSpot? = args.getParcelable<AdSpot>("adSpot")
        if (adSpot == null) {
            adSpot = AdSpot.NullAdSpot
        }
        return adSpot
    }

    /**
     * AdListenerをセットアップする

     * @param adView AdListenerをセットアップするAdView
     */
    private fun setAdListenerOnCreateView(adView: AdView) {
        adView.adListener = object : AdListener {
            override fun onAdClicked() {
                if (adListener != null) {
                    adListener!!.onAdClicked()
                }
            }

            override fun onAdClosed() {
                if (adListener != null) {
                    adListener!!.onAdClosed()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int, errorDescription: String) {
                if (adListener != null) {
                    adListener!!.onAdFailedToLoad(errorCode, errorDescription)
                }
            }

            override fun onAdLeftApplication() {
                if (adListener != null) {
                    adListener!!.onAdLeftApplication()
                }
            }

            override fun onAdLoaded() {
                setReady(true)
                if (adListener != null) {
                    adListener!!.onAdLoaded()
                }
            }
        }
    }

    /**
     * 広告が表示可能かをセットする
     */
    private fun setReady(isReady: Boolean) {
        this.isReady = isReady
    }

    /**
     * 広告が表示可能かを返す

     * @return 広告が表示可能か
     */
    fun isReady(): Boolean {
        return isReady
    }

    /* (非 Javadoc)
     * @see android.app.DialogFragment#onCreateDialog(android.os.Bundle)
	 */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(activity, R.style.apk_ad_interstitial)
    }

    /* (非 Javadoc)
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without arguments an empty bundle is used, which leads to NullAdSpot.
        val args = arguments ?: Bundle()
        val adSpot = getAdSpotOnCreateView(args)

        // The ad view becomes the fragment's root view and also holds the close button.
        val adView = adSpot.createAdView(this.activity)
        setAdListenerOnCreateView(adView)

        // Opaque near-black, shared by the ad view and the button so the button blends into the
        // background.
        val adViewBackgroundColor = Color.argb(255, 10, 10, 10)
        val closeButton = ImageButton(activity)
        closeButton.scaleType = ImageView.ScaleType.FIT_XY
        closeButton.setImageResource(R.drawable.apk_close_button)
        closeButton.setPadding(0, 0, 0, 0)
        // Square button whose side comes from the apk_button_size dimension.
        val x = resources.getDimensionPixelSize(R.dimen.apk_button_size)
        val params = RelativeLayout.LayoutParams(x, x)
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)

        adView.setBackgroundColor(adViewBackgroundColor)
        closeButton.setBackgroundColor(adViewBackgroundColor)

        adView.addView(closeButton, params)
        setCloseButtonListenerOnCreateView(closeButton)
        return adView
    }

    /**
     * 閉じるボタンのリスナーをセットする
     *
     * @param closeButton リスナーセットするボタン
     */
    protected fun setCloseButtonListenerOnCreateView(closeButton: ImageButton) {
        // The listener hears onAdClosed before the dismissal.
        closeButton.setOnClickListener {
            if (adListener != null) {
                adListener!!.onAdClosed()
            }
            onDismiss(dialog)
        }
    }

    companion object {


        /**
         * インスタンスを生成する

         * @param adSpot　広告の設定
         * *
         * @return バナーインタースティシャルのフラグメントインスタンス
         */
        fun newInstance(adSpot: AdSpot): AppKitBannerInterstitialDialogFragment {
            val fragment = AppKitBannerInterstitialDialogFragment()

            val args = Bundle()
            // Stored as a Parcelable, so the spot must survive being parceled; onCreateView reads
            // it back under the same key.
            args.putParcelable("adSpot", adSpot)
            fragment.arguments = args
            return fragment
        }
    }
}
