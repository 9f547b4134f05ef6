package jp.co.valmera.appkit.services

import android.app.Activity
import android.content.Intent
import jp.co.valmera.appkit.R

object ShareService {
    /**
     * Hands the text to the app the user picks (copy, mail, messages, ...).
     */
    fun share(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.appkit_share_select_app)))
    }
}
