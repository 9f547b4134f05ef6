/*
 * Shows a non-cancelable message dialog whose OK button calls the callback given to setOnFinished;
 * set that callback before the button can be tapped.
 */
package jp.co.valmera.appkit.ad.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.valmera.appkit.ad.R

/**
 * Tells the user, once, that an ad follows the splash from now on; its button ends it.
 */
class ExplainDialog : DialogFragment() {
    /**
     * Kept only in this instance, so it is null again if the fragment is recreated, and OK then
     * just closes the dialog.
     */
    private var onFinished: (() -> Unit)? = null

    fun setOnFinished(onFinished: () -> Unit) {
        this.onFinished = onFinished
    }

    fun showDialog(fragmentManager: FragmentManager) {
        isCancelable = false
        show(fragmentManager, javaClass.simpleName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.AdMob_splash_interstitial_explain)
            .setPositiveButton(android.R.string.ok) { _, _ -> onFinished?.invoke() }
            .create()
    }
}
