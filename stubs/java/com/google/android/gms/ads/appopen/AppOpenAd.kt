/*
 * Stand-in for the app-open ad of Google Mobile Ads (see MobileAds.kt): a load always fails, as
 * with no ad server.
 */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noAdServer

abstract class AppOpenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            Handler(Looper.getMainLooper()).post { loadCallback.onAdFailedToLoad(noAdServer(adUnitId)) }
        }
    }
}
