/*
 * Base class for ad implementations. It passes load, failure, click, close, completion and
 * leave-app events to an optional AdListener and keeps two flags. load clears the load-or-error
 * flag, and notifyOnAdLoaded or notifyOnAdFailedToLoad sets it again, so
 * IsAdLoadOrErrorEventOccured reports whether the current request has ended. The lifecycle hooks
 * do nothing here, so subclasses override only the ones they need.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity

abstract class AdService(@Suppress("UNUSED_PARAMETER") activity: Activity, override val adSpot: AdSpot) : AdSupplier {
    private var mAdShowed: Boolean = false
    private var mAdLoadOrErrorEventOccured: Boolean = false
    override var adListener: AdListener? = null

    fun IsAdLoadOrErrorEventOccured(): Boolean {
        return mAdLoadOrErrorEventOccured
    }

    abstract val isReady: Boolean

    fun adShowed(): Boolean {
        return mAdShowed
    }

    override fun onDestroy(activity: Activity) {
    }

    override fun onPause(activity: Activity) {
    }

    override fun onResume(activity: Activity) {
    }

    override fun onStart(activity: Activity) {
    }

    override fun onStop(activity: Activity) {
    }

    protected fun notifyOnAdClicked() {
        if (null != adListener) {
            adListener!!.onAdClicked()
        }
    }

    protected fun notifyOnAdClosed() {
        // A close counts as the ad having been shown; nothing in this class sets the flag back to
        // false, so adShowed stays true from then on.
        mAdShowed = true
        if (null != adListener) {
            adListener!!.onAdClosed()
        }
    }

    protected fun notifyOnAdCompleted() {
        if (null != adListener) {
            adListener!!.onAdCompleted()
        }
    }

    protected fun notifyOnAdFailedToLoad(errorCode: Int, errorDescription: String) {
        mAdLoadOrErrorEventOccured = true
        if (null != adListener) {
            adListener!!.onAdFailedToLoad(errorCode, errorDescription)
        }
    }

    protected fun notifyOnAdLoaded() {
        mAdLoadOrErrorEventOccured = true
        if (null != adListener) {
            adListener!!.onAdLoaded()
        }
    }

    protected fun notifyOnLeftApplication() {
        if (null != adListener) {
            adListener!!.onAdLeftApplication()
        }
    }

    abstract fun show()

    override fun load(@Suppress("UNUSED_PARAMETER", "CanBeParameter") activity: Activity, @Suppress("UNUSED_PARAMETER", "CanBeParameter") show: Boolean) {
        // Cleared so that a loaded or failed event from an earlier request is not read as the
        // outcome of this one.
        mAdLoadOrErrorEventOccured = false
    }
}
