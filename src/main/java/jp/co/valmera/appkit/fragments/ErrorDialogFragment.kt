/*
 * Set the message and the button before showIn, because onCreateDialog reads both ids when it
 * builds the dialog. A tap on the button closes the dialog and calls the listener.
 */
package jp.co.valmera.appkit.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * An error message with one button; the button closes the dialog and runs its listener.
 */
class ErrorDialogFragment : DialogFragment() {
    private var messageId = 0
    private var positiveTextId = 0
    private var positiveListener: View.OnClickListener? = null

    fun setMessage(messageId: Int) {
        this.messageId = messageId
    }

    fun setPositiveButton(textId: Int, listener: View.OnClickListener) {
        positiveTextId = textId
        positiveListener = listener
    }

    fun showIn(fragmentManager: FragmentManager) {
        show(fragmentManager, TAG)
    }

    /**
     * The listener is handed a null view, because AlertDialog's click callback supplies no view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(messageId)
            .setPositiveButton(positiveTextId) { _, _ -> positiveListener?.onClick(null) }
            .create()
    }

    companion object {
        /**
         * The tag the dialog is shown under, so findFragmentByTag can find it.
         */
        const val TAG = "ErrorDialogFragment"
    }
}
