/*
 * Handles a star rating as a function value. It logs the rating and stores it through
 * QuestionnaireDialog. Ratings of 5 or more then show a thank-you message, and lower ratings, such
 * as 4, reopen the questionnaire dialog.
 */
package jp.co.valmera.appkit.services

import androidx.appcompat.app.AppCompatActivity

import jp.co.valmera.appkit.R

internal class QuestionnaireRatingListener(private val activity: AppCompatActivity) : (Int) -> Unit {
    override fun invoke(rate: Int) {
        // イベントをログに保存する
        EventLogger.log("evaluation", rate.toString())
        QuestionnaireDialog.setRate(activity, rate)

        if (5 <= rate) {
            QuestionnaireDialog.showThanks(activity, R.string.questionnaire_service_thanks_message_star)
        } else {
            QuestionnaireDialog.showDialog(activity)
        }
    }
}
