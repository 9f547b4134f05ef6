package jp.co.valmera.appkit.ad

import android.app.Activity

/**
 * What an ad of a spot offers, whether a view (ad.view.AdView) or a full-screen service
 * (AdService): its spot, its listener, a load and the activity's lifecycle.
 */
interface AdSupplier {
    val adSpot: AdSpot
    var adListener: AdListener?

    /**
     * show: whether the ad is shown once it has loaded.
     */
    fun load(activity: Activity, show: Boolean = true)

    fun onStart(activity: Activity)
    fun onStop(activity: Activity)
    fun onPause(activity: Activity)
    fun onResume(activity: Activity)
    fun onDestroy(activity: Activity)
}
