/*
 * Builds a one-button dialog from a message resource and a button text, both set through the
 * chained setters, and shows it non-cancelable.
 */
package jp.co.valmera.appkit.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * メッセージとボタン一つのダイアログ。ボタンで閉じてからリスナーを呼ぶ。
 */
class MessageDialog : DialogFragment() {
    private var messageId = 0
    private var positiveTextId = 0
    private var positiveListener: View.OnClickListener? = null

    fun setMessage(messageId: Int): MessageDialog = apply { this.messageId = messageId }

    fun setPositiveButton(textId: Int, listener: View.OnClickListener): MessageDialog = apply {
        positiveTextId = textId
        positiveListener = listener
    }

    fun show(manager: FragmentManager) {
        isCancelable = false
        show(manager, MessageDialog::class.java.simpleName)
    }

    /**
     * Passing null leaves the button with the builder's default click handling, which onStart
     * replaces once the dialog's buttons exist.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(messageId)
            .setPositiveButton(positiveTextId, null)
            .create()

    /**
     * The buttons exist only after the dialog is shown, so the handler is attached here.
     * Dismissing first means the listener runs while the dialog is already closing.
     */
    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view ->
            dismiss()
            positiveListener?.onClick(view)
        }
    }
}
