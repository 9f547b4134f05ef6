/*
 * Base for an ad network: subclasses create spots, banner views and services. They may override
 * no-op lifecycle hooks, in one set taking only the activity and another also taking a spot. The
 * enabled flag starts false, and only a subclass can set it.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import jp.co.valmera.appkit.ad.view.AdView

abstract class AdNetwork {
    private var mEnabled: Boolean = false

    /**
     * Strips every occurrence of "AdNetwork" from the runtime class's simple name, so
     * AdMobAdNetwork reports "AdMob".
     */
    fun getName(): String {
        val className = javaClass.simpleName
        return className.replace("AdNetwork", "")
    }

    abstract fun createSpot(
            targetActivityClass: Class<out Activity>,
            adType: AdType,
            adInfo: AdInfo,
            spotID: String): AdSpot

    abstract fun createAdView(
            activity: Activity,
            adSpot: AdSpot): AdView

    abstract fun createAdService(
            activity: Activity,
            adSpot: AdSpot): AdService

    open fun activityOnCreate(activity: Activity) {}
    open fun activityOnStart(activity: Activity) {}
    open fun activityOnStop(activity: Activity) {}
    open fun activityOnResume(activity: Activity) {}
    open fun activityOnPause(activity: Activity) {}
    open fun activityOnDestroy(activity: Activity) {}

    open fun activityOnCreate(activity: Activity, adSpot: AdSpot) {}
    open fun activityOnStart(activity: Activity, adSpot: AdSpot) {}
    open fun activityOnStop(activity: Activity, adSpot: AdSpot) {}
    open fun activityOnResume(activity: Activity, adSpot: AdSpot) {}
    open fun activityOnPause(activity: Activity, adSpot: AdSpot) {}
    open fun activityOnDestroy(activity: Activity, adSpot: AdSpot) {}

    protected fun setEnabled(enabled: Boolean) {
        this.mEnabled = enabled
    }

    fun enabled(): Boolean {
        return mEnabled
    }

}
