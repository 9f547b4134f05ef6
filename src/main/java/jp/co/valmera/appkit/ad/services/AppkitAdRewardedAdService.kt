/*
 * Base rewarded ad service that never loads; every showAd call reports Failed with false as its
 * second argument, leaving real behavior to subclasses.
 */
package jp.co.valmera.appkit.ad.services

import android.app.Activity

open class AppkitAdRewardedAdService {
    enum class LoadState {
        Loaded, Failed
    }

    enum class ShowState {
        Showed, Dismissed, Failed
    }

    open fun isLoaded() = false

    open fun loadAd(callback: ((LoadState) -> Unit)? = null) {
        callback?.invoke(LoadState.Failed)
    }

    open fun showAd(activity: Activity, callback: (ShowState, Boolean) -> Unit) = callback.invoke(ShowState.Failed, false)
}
