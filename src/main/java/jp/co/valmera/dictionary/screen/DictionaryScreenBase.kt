package jp.co.valmera.dictionary.screen

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.quick.layout.QuickItem
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickInputPrimaryValue
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickInputSecondaryValue

/**
 * The view model of a dictionary screen: its title, and the way back.
 */
abstract class DictionaryScreenBase : ViewModel() {
    @StringRes
    open val titleResId: Int = R.string.appkit_app_title

    /** Set once the screen's state is ready to show. */
    var isReady = false

    open fun onBack() {
        AppkitNavigation.navigateBack()
    }

    /**
     * A tap on the screen's own controls; item is the row it was made on, if any.
     */
    open fun clickValue(value: DictionaryQuickInputPrimaryValue, item: QuickItem? = null) {
        if (value == DictionaryQuickInputPrimaryValue.BACK) onBack()
    }

    /**
     * A tap on one of the screen's entries.
     */
    open fun clickSecondaryValue(value: DictionaryQuickInputSecondaryValue, item: QuickItem) {
    }
}
