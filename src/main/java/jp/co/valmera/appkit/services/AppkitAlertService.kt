/*
 * Each call builds an AlertDialog on the given activity and shows it at once. A Yes button runs
 * the given action, while No and Close only dismiss.
 */
package jp.co.valmera.appkit.services

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import jp.co.valmera.appkit.R

/**
 * The yes/no and notice dialogs of the activity screens.
 */
object AppkitAlertService {
    /**
     * A confirm dialog with a title; the action runs only on Yes.
     */
    fun showConfirm(activity: Activity, titleId: Int, messageId: Int, okClick: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(R.string.appkit_yes) { _, _ -> okClick() }
            .setNegativeButton(R.string.appkit_no, null)
            .show()
    }

    /**
     * Like the titled confirm, but it takes a ready string as the message and has no title.
     */
    fun showConfirm(activity: Activity, message: String, onSuccess: () -> Unit) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(R.string.appkit_yes) { _, _ -> onSuccess() }
            .setNegativeButton(R.string.appkit_no, null)
            .show()
    }

    /**
     * A notice with only a Close button; nothing runs when it closes.
     */
    fun showMessage(activity: Activity, messageId: Int) {
        AlertDialog.Builder(activity)
            .setMessage(messageId)
            .setPositiveButton(R.string.appkit_close, null)
            .show()
    }

    /**
     * Asks before the whole history is deleted.
     */
    fun showDeleteConfirmation(activity: Activity, okClick: () -> Unit) {
        // The action runs only on Yes, so No or backing out leaves the history as it is.
        AlertDialog.Builder(activity)
            .setMessage(R.string.appkit_delete_history_ask)
            .setPositiveButton(R.string.appkit_yes) { _, _ -> okClick() }
            .setNegativeButton(R.string.appkit_no, null)
            .show()
    }

    /**
     * Tells that the pad takes no more strokes.
     */
    fun showMaxStrokeAlert(activity: Activity) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.appkit_handwriting_max_stroke)
            .setPositiveButton(R.string.appkit_close, null)
            .show()
    }
}
