package jp.co.valmera.appkit.services

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory

object AppkitReviewService {
    /**
     * Asks the store for its review flow. With attempts, only on those launches of the screen
     * (counted in the preferences); without, every time.
     */
    fun requestReview(activity: Activity, attempts: List<Int> = emptyList()) {
        if (attempts.isNotEmpty()) {
            val count = AppkitPreferenceService.getString2("AppkitReviewService_count", "0").toInt() + 1
            AppkitPreferenceService.putString2("AppkitReviewService_count", count.toString())
            if (count !in attempts) return
        }
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
            }
        }
    }
}
