/*
 * Callers fill the list returned by items() before calling showDialog, often with the factory
 * methods here. onCreateDialog turns the titles into a list dialog, and a tap runs the chosen
 * entry's action. The factory entries open a support mail, a share, a store review, or web pages
 * on AppInfo.appsHost, each started through the hosting activity.
 */
package jp.co.valmera.appkit.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.AppkitReviewService

/**
 * The menu of the activity screens: a list of items, each running its action when tapped.
 */
class AppkitMenuDialogFragment : DialogFragment() {
    /**
     * This list is not saved in the arguments, so entries added before showing are lost if the
     * fragment is recreated.
     */
    private val items = mutableListOf<AppkitMenuItem>()

    fun items(): MutableList<AppkitMenuItem> = items

    /**
     * which is the tapped row's index in items, so the order of items is the order on screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setItems(items.map { it.title }.toTypedArray()) { _, which ->
                (items[which] as AppkitMenuItem.Action).action()
            }
            .setNegativeButton(R.string.appkit_cancel, null)
            .create()

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, null)
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    private fun open(intent: Intent) {
        requireActivity().startActivity(intent)
    }

    private fun openUrl(url: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * A mail to the app's support address.
     */
    fun contactItem() = AppkitMenuItem.Action(R.string.appkit_inquiry) {
        // ACTION_SENDTO with "mailto:" data limits the chooser to mail apps. The recipient is
        // support at the app's domain.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf("support@" + AppInfo.domain))
            .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appkit_app_title) + " " + getString(R.string.appkit_inquiry))
        open(Intent.createChooser(intent, getString(R.string.appkit_inquiry)))
    }

    fun reviewItem(activity: Activity) = AppkitMenuItem.Action(R.string.appkit_review) {
        AppkitReviewService.requestReview(activity)
    }

    fun shareItem() = AppkitMenuItem.Action(R.string.appkit_share) {
        // The share text is filled from the app title, the apps host and the package name, in that
        // order of arguments.
        val message = getString(R.string.appkit_app_share_message, getString(R.string.appkit_app_title), AppInfo.appsHost, AppInfo.getPackageName2())
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message)
        open(Intent.createChooser(intent, getString(R.string.appkit_share_select_app)))
    }

    fun privacyPolicyItem() = AppkitMenuItem.Action(R.string.appkit_privacy_policy) {
        // The page's query carries the package name and the version code.
        openUrl("https://" + AppInfo.appsHost + "/privacy.html?app_id=" + AppInfo.getPackageName2() + "&version=" + AppInfo.getVersionCode())
    }

    fun termsItem() = AppkitMenuItem.Action(R.string.appkit_terms_of_use) {
        openUrl("https://" + AppInfo.appsHost + "/terms.html?app_id=" + AppInfo.getPackageName2())
    }

    /**
     * Shows the app's version.
     */
    fun versionItem() = AppkitMenuItem.Action("Version " + AppInfo.getVersionName()) {}
}
