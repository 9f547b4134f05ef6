package jp.co.valmera.appkit.ad

import android.app.Activity
import jp.co.valmera.appkit.services.PurchaseService

/**
 * The ad framework's registry: the networks by name, the spots of each activity and the switch
 * that turns every spot off. AdActivity hands its lifecycle here, and each registered network and
 * each spot of that activity's class gets the same call.
 */
class Ad private constructor() {
    private var mEnabled = false
    private val mAdNetworks = LinkedHashMap<String, AdNetwork>()
    private val mAdSpots = LinkedHashMap<Triple<Class<out Activity>, String, AdType>, AdSpot>()

    /**
     * Ads are on once setEnabled(true) was called, and stay off while a purchase is on record, as
     * in the built ad services.
     */
    fun enabled(): Boolean {
        return mEnabled && PurchaseService.instance.purchasedProductId.isEmpty()
    }

    fun setEnabled(enabled: Boolean) {
        mEnabled = enabled
    }

    /**
     * A network is found by its name, the class name less "AdNetwork"; registering the same name
     * again replaces it.
     */
    fun registerNetwork(adNetwork: AdNetwork) {
        mAdNetworks[adNetwork.getName()] = adNetwork
    }

    fun getAdNetwork(name: String?): AdNetwork? {
        return mAdNetworks[name]
    }

    /**
     * Builds the spot from its "Network,info,id" string. While ads are off every spot is the
     * disabled NullAdSpot, whose service never loads and whose view shows nothing of an ad.
     * The same activity, string and type give the spot registered before.
     */
    fun registerAdSpot(targetActivityClass: Class<out Activity>, spotInfoString: String, adType: AdType): AdSpot {
        if (!enabled()) {
            return AdSpot.NullAdSpot
        }
        return mAdSpots.getOrPut(Triple(targetActivityClass, spotInfoString, adType)) {
            AdSpot.createWithString(targetActivityClass, spotInfoString, adType)
        }
    }

    private fun dispatch(activity: Activity, toNetwork: AdNetwork.() -> Unit, toSpot: AdNetwork.(AdSpot) -> Unit) {
        mAdNetworks.values.forEach { it.toNetwork() }
        mAdSpots.values.filter { it.targetActivityClass == activity.javaClass }.forEach { spot ->
            spot.adNetwork?.toSpot(spot)
        }
    }

    fun activityOnCreate(activity: Activity) =
        dispatch(activity, { activityOnCreate(activity) }, { activityOnCreate(activity, it) })

    fun activityOnStart(activity: Activity) =
        dispatch(activity, { activityOnStart(activity) }, { activityOnStart(activity, it) })

    fun activityOnResume(activity: Activity) =
        dispatch(activity, { activityOnResume(activity) }, { activityOnResume(activity, it) })

    fun activityOnPause(activity: Activity) =
        dispatch(activity, { activityOnPause(activity) }, { activityOnPause(activity, it) })

    fun activityOnStop(activity: Activity) =
        dispatch(activity, { activityOnStop(activity) }, { activityOnStop(activity, it) })

    fun activityOnDestroy(activity: Activity) =
        dispatch(activity, { activityOnDestroy(activity) }, { activityOnDestroy(activity, it) })

    companion object {
        private val sInstance = Ad()

        @JvmStatic
        fun i(): Ad = sInstance
    }
}
