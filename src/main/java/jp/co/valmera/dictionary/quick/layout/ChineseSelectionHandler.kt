package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsService

internal val onChineseSelectionChanged: (Int, Int) -> Unit = { previousIndex, selectedIndex ->
    if (previousIndex != selectedIndex) {
        // selectedIndex must be a valid entries index or this throws; reselecting writes nothing.
        val selectedValue = DictionaryQuickSettingsService.ChineseLanguage.entries[selectedIndex]
        DictionaryQuickSettingsService.setChineseLanguage(selectedValue)
    }
}
