/*
 * After load, polls isReady on a Handler every REPEAT_INTERVAL ms and calls show as soon as the ad
 * is ready. If it is still not ready after REPEAT_COUNT polls, it reports a failure instead.
 * mRepeatCount and the single runnable hold the poll state, and load resets that state.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import android.os.Handler

abstract class AdSplashInterstitial(activity: Activity, adSpot: AdSpot) : AdService(activity, adSpot) {

    private var mRepeatCount: Int = 0
    private val mHandler = Handler()
    private val mRrunnableOpen = object : Runnable {
        override fun run() {
            tryShowAd()
        }
    }

    private fun tryShowAd() {
        if (isReady) {
            show()
        } else {
            // With 10 and 500, the tenth check that is not ready comes about 5000 ms after load
            // and reports error code 2 instead of posting again.
            mRepeatCount++
            if (mRepeatCount == REPEAT_COUNT) {
                notifyOnAdFailedToLoad(2, "Request Timeout")
            } else {
                mHandler.postDelayed(mRrunnableOpen, REPEAT_INTERVAL.toLong())
            }
        }
    }

    override fun load(activity: Activity, show: Boolean) {
        super.load(activity, show)
        mRepeatCount = 0
        // Drops any pending poll so that calling load twice does not leave two poll chains
        // running.
        mHandler.removeCallbacks(mRrunnableOpen)
        mHandler.postDelayed(mRrunnableOpen, REPEAT_INTERVAL.toLong())
    }

    override fun onDestroy(activity: Activity) {
        // Stops polling so that show is not called after the activity is gone.
        mHandler.removeCallbacks(mRrunnableOpen)
    }

    companion object {

        const val REPEAT_COUNT = 10
        const val REPEAT_INTERVAL = 500
    }
}
