/*
 * Google Mobile Ads implementation of the network abstraction: it creates spots, banner views and
 * interstitial services, and tracks the banner views created for each activity. The lifecycle
 * hooks must be driven in order. activityOnCreate registers an empty view list for the activity
 * and createAdView appends to it. Pause and resume are forwarded to each view, and
 * activityOnDestroy pauses the views and drops the entry. The companion builds the shared ad
 * request and turns SDK error codes into text.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import jp.co.valmera.appkit.ad.view.AdMobAdView
import jp.co.valmera.appkit.ad.view.AdView

class AdMobAdNetwork : AdNetwork() {
    /**
     * Holds each activity as a strong key until activityOnDestroy removes it.
     */
    private val mAdViewHolders = HashMap<Activity, ArrayList<AdMobAdView>>()

    /**
     * Marks the network enabled as a side effect, so enabled() turns true once any spot has been
     * created; the spot gets empty network and service class names.
     */
    override fun createSpot(targetActivityClass: Class<out Activity>, adType: AdType, adInfo: AdInfo, spotID: String): AdSpot {
        val adNetworkName = ""
        val adServiceClassName = ""
        setEnabled(true)
        val spot = AdSpot(targetActivityClass, this, adType, adInfo, adNetworkName, adServiceClassName, spotID)
        return spot
    }

    override fun createAdView(activity: Activity, adSpot: AdSpot): AdView {
        // Requires activityOnCreate to have run for this activity, since a missing list makes the
        // !! below throw NullPointerException.
        val adViews = mAdViewHolders[activity]
        val adView = AdMobAdView(activity, adSpot)
        adViews!!.add(adView)
        return adView
    }

    override fun createAdService(activity: Activity, adSpot: AdSpot): AdService {
        return AdMobAdInterstitial(activity, adSpot)
    }

    override fun activityOnCreate(activity: Activity) {
        // A repeated call for the same activity keeps the existing list and the views already
        // registered in it.
        if (mAdViewHolders[activity] == null) {
            val adViews = ArrayList<AdMobAdView>(2)
            mAdViewHolders[activity] = adViews
        }
    }

    override fun activityOnPause(activity: Activity) {
        val adViews = mAdViewHolders[activity]
        adViews?.forEach { it.onPause(activity) }
    }

    override fun activityOnResume(activity: Activity) {
        val adViews = mAdViewHolders[activity]
        adViews?.forEach { it.onResume(activity) }
    }

    override fun activityOnDestroy(activity: Activity) {
        val adViews = mAdViewHolders[activity]
        // Views get their onPause call before the list is dropped; nothing else is called on them
        // here.
        adViews?.forEach { it.onPause(activity) }
        mAdViewHolders.remove(activity)
    }

    companion object {

        fun buildRequest(): AdRequest {
            val request = AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("465EEABD97261EAF8621287E85880B74")
                    .addTestDevice("1916552B0846542980042BA5C6AAE254")
                    .addTestDevice("B868C90A714A9D226E72F75947BC06EE")
                    .addTestDevice("9DCA2958506DB0C85735D17F20CE7C66")
                    .addTestDevice("58C8B7A67F072383D27B052E0BBF6C83")
                    .addTestDevice("045C1A6F1BF26C1F0651C80B101A0DC8")
                    .addTestDevice("31CDA233364AFE20A29B77370DFB147B")
                    .addTestDevice("5C5A70B42562734D7AE155508500FE08")
                    .addTestDevice("F24D83A79567185AF1A6DB391D411416")
                    .addTestDevice("034FEB4563BB306800F7F2E360D3CF03")
                    .addTestDevice("94C32280B89EA10CC37BC9E6BCEDA8C7")
                    .addTestDevice("8CDE18C72C06F64742199EB9CF9D99C5")
                    .addTestDevice("C530BB96F1C1927EA9B02A196FE4B3B2")
                    .addTestDevice("163117943D861427D1EBF92C33C3B890")
                    .addTestDevice("DCDA98210B0B777BEC10F6E940213F82")
                    .addTestDevice("B61CE23586782D207A663ACE4E2D4D1B")
                    .addTestDevice("9F9A46BECC7F9E3BD51AB55E85D71026")
                    .addTestDevice("3181B20E02B7B88186E686D72896AC38")
                    .addTestDevice("EEF0A7E240A150FE278317B83A26DC4E")
                    .build()
            return request
        }

        /**
         * Codes outside the four handled ones yield an empty string.
         */
        fun getErrorReason(errorCode: Int): String {
            var errorCodeString = ""
            when (errorCode) {
                AdRequest.ERROR_CODE_INTERNAL_ERROR -> errorCodeString = "Internal error"
                AdRequest.ERROR_CODE_INVALID_REQUEST -> errorCodeString = "Invalid request"
                AdRequest.ERROR_CODE_NETWORK_ERROR -> errorCodeString = "Network Error"
                AdRequest.ERROR_CODE_NO_FILL -> errorCodeString = "No fill"
            }
            return errorCodeString
        }
    }
}
