/*
 * Abstract base for network ad views: a RelativeLayout that also serves as the AdSupplier for one
 * AdSpot. Subclasses build their network's view during construction and report events through the
 * protected notify methods. Each notify method forwards to the listener only while the weakly held
 * reference is still reachable. load and the lifecycle hooks are empty defaults that subclasses
 * override as needed.
 */
package jp.co.valmera.appkit.ad.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import java.lang.ref.WeakReference
import jp.co.valmera.appkit.ad.AdListener
import jp.co.valmera.appkit.ad.AdSpot
import jp.co.valmera.appkit.ad.AdSupplier

/**
 * 広告の実装はこのクラスを継承し、各ネットワークを処理する必要があります。
 */
abstract class AdView(activity: Activity, private val mAdSpot: AdSpot) :
    RelativeLayout(activity), AdSupplier {
    /**
     * [AdListener]
     */
    private var mAdListener: WeakReference<AdListener>? = null

    /**
     * [AdListener]の情報を取得します。
     * @return  [AdListener]のクラス名です。
     */
    private val listenerInfo: String
        get() {
            // Yields the listener's class name, or the literal "null" when none was set or it has
            // been collected.
            return if (mAdListener != null && mAdListener!!.get() != null) {
                mAdListener!!.get()!!.javaClass.name
            } else {
                "null"
            }
        }

    /**
     * 広告の[View]をこのクラスに追加します。
     * @param    adView  広告の[View]
     */
    protected fun addAdView(adView: View) {
        // WRAP_CONTENT together with CENTER_IN_PARENT keeps the ad at its own size, centred inside
        // this layout.
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        this.addView(adView, params)
    }

    /**
     * 広告をロードします。
     * @param    activity    アクティビティ
     * @param   show True：広告を読み込み終わったら表示する　False：広告を読み込み終わっても表示なし
     */
    override fun load(activity: Activity, show: Boolean) {}

    /**
     * {@inheritDoc}
     */
    override var adListener: AdListener?
        // Returns null if the listener was never set. Returns null once the
        // listener has been collected.
        get() = this.mAdListener?.get()
        set(value) {
            // Only a weak reference is kept, so the caller must hold the listener strongly or
            // callbacks stop after collection. Setting null still stores a wrapper, whose get()
            // then returns null.
            this.mAdListener = WeakReference<AdListener>(value)
        }

    /**
     * {@inheritDoc}
     */
    override val adSpot: AdSpot
        get() = mAdSpot

    /**
     * 広告クリック時に呼ばれます。
     */
    protected fun notifyOnAdClicked() {
        // Each notify method checks both the wrapper and its referent, so an event with no live
        // listener is silently skipped.
        if (mAdListener != null && mAdListener!!.get() != null) {
            mAdListener!!.get()!!.onAdClicked()
        }
    }

    /**
     * 広告を閉じた際に呼ばれます。
     */
    protected fun notifyOnAdClosed() {
        // リスナを呼び出す
        if (this.mAdListener != null && this.mAdListener!!.get() != null) {
            this.mAdListener!!.get()!!.onAdClosed()
        }
    }

    /**
     * 広告読み込みに失敗した際に呼び出されます。
     * @param   errorCode   エラーコード
     * @param   errorDescription    エラー情報
     */
    protected fun notifyOnAdFailedToLoad(errorCode: Int, errorDescription: String) {
        // リスナを呼び出す
        if (this.mAdListener != null && this.mAdListener!!.get() != null) {
            this.mAdListener!!.get()!!.onAdFailedToLoad(errorCode, errorDescription)
        }
    }

    /**
     * 広告読み込みに成功した際に呼ばれます。
     */
    protected fun notifyOnAdLoaded() {
        if (this.mAdListener != null && this.mAdListener!!.get() != null) {
            this.mAdListener!!.get()!!.onAdLoaded()
        }
    }

    /**
     * 広告からアプリを離れた際に呼ばれます。
     */
    protected fun notifyOnLeftApplication() {
        // リスナを呼び出す
        if (this.mAdListener != null && this.mAdListener!!.get() != null) {
            this.mAdListener!!.get()!!.onAdLeftApplication()
        }
    }

    /**
     * オープン時に呼ばれます。
     * @param    activity    アクティビティ
     */
    override fun onStart(activity: Activity) {}

    /**
     * クローズ時に呼ばれます。
     * @param    activity    アクティビティ
     */
    override fun onStop(activity: Activity) {}

    /**
     * 停止時に呼ばれます。
     * @param    activity    アクティビティ
     */
    override fun onPause(activity: Activity) {}

    /**
     * 再開時に呼ばれます。
     * @param    activity    アクティビティ
     */
    override fun onResume(activity: Activity) {}

    /**
     * 終了時に呼ばれます。
     * @param    activity    アクティビティ
     */
    override fun onDestroy(activity: Activity) {}
}
