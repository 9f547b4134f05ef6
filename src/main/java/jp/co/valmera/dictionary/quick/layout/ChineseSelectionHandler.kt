/*
 * Saves a changed Chinese language choice to the settings loader.
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsServiceChineseLanguage

internal val onChineseSelectionChanged: (Int, Int) -> Unit = { previousIndex, selectedIndex ->
    if (previousIndex != selectedIndex) {
        // selectedIndex must be a valid ordinal of the enum entries, or indexing throws.
        val selectedValue = DictionaryQuickSettingsServiceChineseLanguage.entries[selectedIndex]
        DictionaryQuickSettingsLoader.chineseLanguage = selectedValue
    }
}
