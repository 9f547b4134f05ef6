/*
 * Creates and loads one ad service for each given spot as soon as it is built, keeping the
 * services in the same order as the spots. The activity is held only weakly, and enabled reports
 * whether any spot was given.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import java.lang.ref.WeakReference

class MultipleAdWallsManager {
    /**
     * Weak reference, so this manager does not keep the activity alive.
     */
    private var mActivity: WeakReference<Activity>? = null
    private val mAdServices: ArrayList<AdService>
    private val mAdSpots: ArrayList<AdSpot>

    constructor(mAdSpots: ArrayList<AdSpot>, activity: Activity) {
        mActivity = WeakReference(activity)
        this.mAdSpots = mAdSpots
        // Capacity matches the spot count, one service per spot.
        mAdServices = ArrayList(this.mAdSpots.size)

        for (adSpot in this.mAdSpots) {
            val adService: AdService = adSpot.createAdService(activity)
            adService.load(activity)

            mAdServices.add(adService)
        }
    }

    fun open() {

    }

    fun enabled(): Boolean {
        // An empty spot list gives false.
        return mAdSpots.size > 0
    }
}
