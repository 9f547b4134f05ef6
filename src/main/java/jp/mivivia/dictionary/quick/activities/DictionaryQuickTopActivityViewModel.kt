/*
 * Backs the quick dictionary's top screen by holding its fragment list and building the overflow
 * menu dialog on request. showMenu creates a fresh AppkitMenuDialogFragment and stores it so that
 * dismissMenuIfShowing can close it later. A lifecycle observer clears that stored reference when
 * the hosting activity is destroyed. The settings entry starts the settings screen through the
 * caller's launcher, passing keys chosen by the application's type.
 */
package jp.mivivia.dictionary.quick.activities

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.fragments.AppkitMenuDialogFragment
import jp.co.valmera.appkit.fragments.AppkitMenuItem
import jp.co.valmera.appkit.activities.SettingsActivity
import jp.mivivia.dictionary.quick.services.ExternalSearch
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.activities.DictionaryTutorialActivity
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.fragment.BaseQuickFragment
import jp.mivivia.dictionary.quick.fragment.DictionaryQuickTegakiFragment

class DictionaryQuickTopActivityViewModel : ViewModel() {

    /**
     * The cast throws ClassCastException when the running application is not a
     * DictionaryQuickApplication.
     */
    private val application = AppkitApplication.getInstance() as DictionaryQuickApplication

    /**
     * Built once when the ViewModel is constructed and holds a single fragment.
     */
    val fragments: List<BaseQuickFragment> = listOf(DictionaryQuickTegakiFragment())

    // Keys of the entries on the settings screen; the Kanjiyomi app also offers settings_yomi.
    private val settingNames = when (application) {
        is DictionaryKanjiyomiApplication -> arrayOf("settings_web", "settings_line", "settings_yomi")
        else -> arrayOf("settings_web", "settings_line")
    }

    /**
     * Refers to the most recent dialog from showMenu. It is null before the first call and after
     * that dialog's activity is destroyed.
     */
    private var menuDialogFragment: AppkitMenuDialogFragment? = null

    fun dismissMenuIfShowing() {
        // Does nothing when no dialog is stored.
        if (menuDialogFragment?.isShowing() == true) {
            menuDialogFragment?.dismiss()
        }
    }

    fun showMenu(activity: AppCompatActivity, settingsActivityLauncher: ActivityResultLauncher<Intent>) {
        val menuDialogFragment = AppkitMenuDialogFragment()
        this.menuDialogFragment = menuDialogFragment
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                // The identity check stops a dialog from an older activity from clearing the
                // reference to a newer one that a later showMenu call stored.
                if (this@DictionaryQuickTopActivityViewModel.menuDialogFragment === menuDialogFragment) {
                    this@DictionaryQuickTopActivityViewModel.menuDialogFragment = null
                }
            }
        })
        menuDialogFragment.items().add(AppkitMenuItem.Action(R.string.appkit_how_to_use) {
            DictionaryTutorialActivity.start(activity)
        })
        menuDialogFragment.items().add(AppkitMenuItem.Action(R.string.appkit_settings) {
            // The chosen setting keys are copied into an ArrayList under the KEYS extra.
            settingsActivityLauncher.launch(
                Intent(activity, SettingsActivity::class.java)
                    .putStringArrayListExtra(SettingsActivity.ExtraKey.KEYS.name, arrayListOf(*settingNames))
            )
        })
        menuDialogFragment.items().add(menuDialogFragment.contactItem())
        menuDialogFragment.items().add(menuDialogFragment.reviewItem(activity))
        menuDialogFragment.items().add(menuDialogFragment.shareItem())
        // The label is "AD " plus the second element of packageAndName; tapping it opens the app
        // named by the first element.
        menuDialogFragment.items().add(AppkitMenuItem.Action("AD ${application.packageAndName.second}") {
            ExternalSearch.openApp(activity, application.packageAndName.first)
        })
        menuDialogFragment.items().add(menuDialogFragment.privacyPolicyItem())
        menuDialogFragment.items().add(menuDialogFragment.termsItem())
        menuDialogFragment.items().add(menuDialogFragment.versionItem())
        menuDialogFragment.showDialog(activity.supportFragmentManager)
    }

}
