/*
 * Shows a full-screen dialog with the app version while the splash interstitial loads and plays,
 * then closes and tells the host it is done. Loading starts in onAttach. A null or NullAdService
 * finishes at once; otherwise the listener releases the service and finishes when the ad is closed
 * or fails to load. onDetach pauses the service and releases it only if no load or error event has
 * happened yet. Completion goes to the activity as a one-shot pending result carrying
 * targetRequestCode.
 */
package jp.co.valmera.appkit.ad.fragments

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import jp.co.valmera.appkit.ad.AdListener
import jp.co.valmera.appkit.ad.AdService
import jp.co.valmera.appkit.ad.NullAdService
import jp.co.valmera.appkit.ad.env.AdManager

/**
 * スプラッシュスクリーンダイアログ
 *
 * A full-screen dialog that shows the version while the splash interstitial loads.
 */
class AdSplashScreenFragment : DialogFragment() {

    /**
     * Throws if first read while activity is null; after the first read, the value is cached.
     */
    private val mActivity: FragmentActivity by lazy { activity!! }
    private var mAdInterstitial: AdService? = null

    /**
     * For example, versionName "1.2" with versionCode 5 gives "Version 1.2 5 ", which ends with a
     * trailing space.
     */
    fun buildVersionName(): String {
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

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(mActivity, jp.co.valmera.appkit.R.style.SplashDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(mActivity).apply {
            text = buildVersionName()
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        openInterstitial()
    }

    override fun onDetach() {
        val adService = mAdInterstitial
        if (adService != null) {
            adService.onPause(mActivity)

            // A service that has already loaded or failed is left to its listener to release; only
            // a load still in flight is torn down here.
            if (!adService.IsAdLoadOrErrorEventOccured()) {
                releaseAdInterstitial()
            }
        }

        super.onDetach()
    }

    private fun finish() {
        dismissAllowingStateLoss()

        // A result is sent only when there is no target fragment and the activity is still
        // attached; a cancelled PendingIntent is ignored.
        if (targetFragment == null && activity != null) {
            val pendingResult = activity!!.createPendingResult(targetRequestCode, Intent(), PendingIntent.FLAG_ONE_SHOT)
            try {
                pendingResult.send(Activity.RESULT_OK)
            } catch (ignored: PendingIntent.CanceledException) {
            }

        }
    }

    private fun openInterstitial() {
        // Building a new manager re-runs its network and spot registration before the spot is
        // read.
        val adManager = AdManager(mActivity)
        mAdInterstitial = adManager.splashInterstitialAdSpot.createAdService(mActivity)

        val adService = mAdInterstitial

        if (adService == null || adService is NullAdService) {
            finish()
            return
        }
        adService.adListener = object : AdListener {
            override fun onAdClosed() {
                releaseAdInterstitial()
                finish()
            }


            override fun onAdFailedToLoad(errorCode: Int, errorDescription: String) {
                releaseAdInterstitial()
                finish()
            }
        }
        adService.load(mActivity)
    }

    private fun releaseAdInterstitial() {
        val adService = mAdInterstitial
        if (adService != null) {
            // The listener is cleared before onDestroy, so no callback can reach this fragment
            // after release.
            adService.adListener = null
            adService.onDestroy(mActivity)
        }
        mAdInterstitial = null
    }
}
