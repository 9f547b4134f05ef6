package jp.co.valmera.dictionary.quick.screen

import jp.co.valmera.appkit.R
import jp.co.valmera.dictionary.screen.DictionaryScreenBase

/**
 * The settings screen's title and way back; the settings themselves are stored as they change.
 */
class DictionaryQuickSettingsViewModel : DictionaryScreenBase() {
    override val titleResId: Int = R.string.appkit_settings_and_information
}
