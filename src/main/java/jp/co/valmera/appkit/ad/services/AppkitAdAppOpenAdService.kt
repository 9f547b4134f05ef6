/*
 * Base app-open ad service whose every call reports Failed at once; subclasses override these
 * methods to load and show real ads.
 */
package jp.co.valmera.appkit.ad.services

import android.app.Activity

open class AppkitAdAppOpenAdService {
    enum class LoadState {
        Loading, Available, Loaded, Failed
    }

    enum class ShowState {
        Showing, Unavailable, Dismissed, Failed, Showed
    }

    /**
     * With a null callback the failure goes unreported.
     */
    open fun loadAd(callback: ((LoadState) -> Unit)? = null) {
        callback?.invoke(LoadState.Failed)
    }

    open fun showAd(activity: Activity, callback: (ShowState) -> Unit) {
        callback.invoke(ShowState.Failed)
    }

    open fun showAdIfAvailable(activity: Activity, callback: (ShowState) -> Unit) {
        callback.invoke(ShowState.Failed)
    }
}
