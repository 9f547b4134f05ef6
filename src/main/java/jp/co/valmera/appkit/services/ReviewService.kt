/*
 * Decides when to show a rating dialog and keeps its state as one integer in the default shared
 * preferences. The value is -1 until the dialog is first shown, 0 once it has been shown, and 1
 * after the dialog reports completion. Only -1 counts as pending.
 */
package jp.co.valmera.appkit.services

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import jp.co.valmera.appkit.dialog.RatingDialog
import jp.co.valmera.appkit.utils.UsageCounter

object ReviewService {
    private fun getRate(context: Context): Int {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
            "review_service_rate", -1)
    }

    private fun saveRate(context: Context, rate: Int) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putInt("review_service_rate", rate)
        editor.apply()
    }

    fun maybeShowReview(context: Context, showPeriod:Int) {
        // Example: with showPeriod 5, the dialog appears once the usage count reaches 5, but only
        // while the stored value is still -1.
        if (showPeriod <= UsageCounter.getCount(context) && isReviewPending(context)) {
            showDialog(context as AppCompatActivity)
        }
    }

    fun showDialog(activity: AppCompatActivity) {
        // Saving 0 before showing clears the pending state at once, so maybeShowReview skips the
        // dialog later even if this one is dismissed without completing.
        this.saveRate(activity, 0)
        val dialog = RatingDialog()
        dialog.setOnComplete { saveRate(activity, 1) }
        dialog.show(activity.supportFragmentManager)
    }

    fun isReviewPending(context: Context): Boolean {
        return -1 == this.getRate(context)
    }
}
