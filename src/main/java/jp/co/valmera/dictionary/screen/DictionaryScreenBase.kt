package jp.co.valmera.dictionary.screen

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.compose.AppkitNavigation

/**
 * The view model of a dictionary screen: its title, and the way back.
 */
abstract class DictionaryScreenBase : ViewModel() {
    @StringRes
    open val titleResId: Int = R.string.appkit_app_title

    open fun onBack() {
        AppkitNavigation.navigateBack()
    }
}
