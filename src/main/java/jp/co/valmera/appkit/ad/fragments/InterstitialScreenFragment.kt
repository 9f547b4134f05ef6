/*
 * Preloads an interstitial ad and later shows it inside a transparent, non-cancelable full-screen
 * dialog. Call loadInterstitial before the dialog is shown, to start loading and keep the service;
 * isReady tells the caller whether showing will display anything. When the view is created, the ad
 * is shown if it is ready. Closing the ad releases the service, dismisses the dialog and sends a
 * one-shot pending result to the activity.
 */
package jp.co.valmera.appkit.ad.fragments

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import jp.co.valmera.appkit.ad.AdListener
import jp.co.valmera.appkit.ad.AdService
import jp.co.valmera.appkit.ad.env.AdManager

class InterstitialScreenFragment : DialogFragment() {
    private val mActivity: FragmentActivity by lazy { activity!! }
    private var mAdInterstitial: AdService? = null

    val isReady get() = mAdInterstitial != null && mAdInterstitial!!.isReady

    private fun finish() {
        dialog?.dismiss()

        if (targetFragment == null) {
            val pendingResult = mActivity.createPendingResult(targetRequestCode, Intent(), PendingIntent.FLAG_ONE_SHOT)
            try {
                pendingResult.send(Activity.RESULT_OK)
            } catch (ignored: PendingIntent.CanceledException) {
            }

        }
    }

    /**
     * Unlike the splash dialog, this only detaches the listener and drops the reference; it does
     * not destroy the service.
     */
    private fun releaseAd() {
        val adService = mAdInterstitial
        if (adService != null) {
            adService.adListener = null
        }
        mAdInterstitial = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, jp.co.valmera.appkit.R.style.SplashDialogTheme)
        setCancelable(false)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adService = mAdInterstitial
        // The returned view is an empty View in every case; the ad's own UI is shown by the
        // service.
        if (adService != null && adService.isReady) {
            adService.show()
        }

        return View(context)
    }

    fun loadInterstitial(activity: Activity) {
        val adManager = AdManager(activity)
        val adService = adManager.interstitialAdSpot.createAdService(activity)

        adService.adListener = object : AdListener {
            override fun onAdClosed() {
                releaseAd()
                finish()
            }

            // A failed load only drops the service, so isReady becomes false and nothing is
            // dismissed or reported.
            override fun onAdFailedToLoad(errorCode: Int, errorDescription: String) {
                releaseAd()
            }
        }
        adService.load(activity, false)
        // The service is kept only after load has been called, so isReady is false until this
        // point.
        mAdInterstitial = adService
    }
}
