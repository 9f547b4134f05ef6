/*
 * Base interstitial ad service that never loads: isLoaded is false, and loadAd and showAd report
 * Failed immediately, for subclasses to override.
 */
package jp.co.valmera.appkit.ad.services

import android.app.Activity

open class AppkitAdInterstitialAdService {
    enum class LoadState {
        Loaded, Failed
    }

    enum class ShowState {
        Showed, Dismissed, Failed
    }

    open fun isLoaded() = false

    open fun loadAd(callback: ((LoadState) -> Unit)? = null) = callback?.invoke(LoadState.Failed)

    open fun showAd(activity: Activity, callback: (ShowState) -> Unit) = callback.invoke(ShowState.Failed)
}
