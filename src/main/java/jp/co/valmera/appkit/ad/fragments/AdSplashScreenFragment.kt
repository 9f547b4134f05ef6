package jp.co.valmera.appkit.ad.fragments

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import android.support.v4.app.h

import jp.co.valmera.appkit.ad.AdListener
import jp.co.valmera.appkit.ad.AdService
import jp.co.valmera.appkit.ad.NullAdService
import jp.co.valmera.appkit.ad.env.AdManager
import jp.co.valmera.appkit.b.e

/**
 * スプラッシュスクリーンダイアログ
 */
class AdSplashScreenFragment : e() {

    /**
     * Resolved on first use. This throws if the fragment is not attached at that moment.
     */
    private val mActivity: h by lazy { activity!! }
    private var mAdInterstitial: AdService? = null

    /**
     * For example, versionName "1.2" and versionCode 12 give "Version 1.2 12 ", including the
     * trailing space.
     */
    override fun buildVersionName(): String {
        val pm = mActivity.packageManager
        val packageInfo = pm.getPackageInfo(mActivity.packageName, 0)
        val versionCode = packageInfo.versionCode
        val versionName = packageInfo.versionName
        val versionStr = StringBuilder()
        versionStr.append("Version ")
        versionStr.append(versionName)
        versionStr.append(" ")
        versionStr.append(versionCode)
        versionStr.append(" ")
        return versionStr.toString()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ad starts loading as soon as the fragment attaches. The listener below ends the
        // splash.
        openInterstitial()
    }

    override fun onDetach() {
        val adService = mAdInterstitial
        if (adService != null) {
            adService.onPause(mActivity)

            // The service is released here only while no load or error event has occurred yet.
            // Otherwise it is left for the listener to release.
            if (!adService.IsAdLoadOrErrorEventOccured()) {
                releaseAdInterstitial()
            }
        }

        super.onDetach()
    }

    private fun finish() {
        this.onDismiss(dialog)

        // FLAG_ONE_SHOT lets the result fire once. A cancelled intent is ignored.
        if (targetFragment == null && activity != null) {
            val pendingResult = activity!!.createPendingResult(targetRequestCode, Intent(), PendingIntent.FLAG_ONE_SHOT)
            try {
                pendingResult.send(Activity.RESULT_OK)
            } catch (ignored: PendingIntent.CanceledException) {
            }

        }
    }

    private fun openInterstitial() {
        val adManager = AdManager(mActivity)
        mAdInterstitial = adManager.splashInterstitialAdSpot.createAdService(mActivity)

        val adService = mAdInterstitial

        // When the spot gives no real service, the splash closes at once.
        if (adService == null || adService is NullAdService) {
            finish()
            return
        }
        adService.setAdListener(object : AdListener {
            override fun onAdClosed() {
                releaseAdInterstitial()
                finish()
            }


            override fun onAdFailedToLoad(errorCode: Int, errorDescription: String) {
                releaseAdInterstitial()
                finish()
            }
        })
        adService.load(mActivity)
    }

    private fun releaseAdInterstitial() {
        val adService = mAdInterstitial
        if (adService != null) {
            // The listener is cleared first so no callback reaches this fragment after release.
            adService.setAdListener(null)
            adService.onDestroy(mActivity)
        }
        mAdInterstitial = null
    }
}
