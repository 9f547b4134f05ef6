package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.valmera.appkit.screen.AppkitSettingsScreen
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.services.AdProvider
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsService

/**
 * Items appear in call order; YomiTypeSetting shows nothing outside the kanji reading app.
 */
@Composable
fun ColumnScope.SettingsItems() {
    WebTypeSetting()
    LineTypeSetting()
    YomiTypeSetting()
}

@Composable
private fun ColumnScope.WebTypeSetting() {
    // Entry order is the display order. Index and onChangedIndex both use this list, so a position
    // always maps back to the same entry.
    val itemIds = DictionaryQuickSettingsService.WebType.entries
    AppkitSettingsScreen.SelectItem(
        label = stringResource(R.string.appkit_web_dictionary),
        items = itemIds.map { stringResource(it.nameId) },
        index = itemIds.indexOf(DictionaryQuickSettingsService.getWebType()),
        onChangedIndex = { DictionaryQuickSettingsService.setWebType(itemIds[it]) },
    )
}

@Composable
private fun ColumnScope.LineTypeSetting() {
    // Same index mapping as WebTypeSetting: positions follow LineType declaration order.
    val itemIds = DictionaryQuickSettingsService.LineType.entries
    AppkitSettingsScreen.SelectItem(
        label = stringResource(R.string.appkit_tegaki_line),
        items = itemIds.map { stringResource(it.nameId) },
        index = itemIds.indexOf(DictionaryQuickSettingsService.getLineType()),
        onChangedIndex = { DictionaryQuickSettingsService.setLineType(itemIds[it]) }
    )
}

@Composable
private fun ColumnScope.YomiTypeSetting() {
    // The pronunciation display option only exists in the kanji reading app.
    if (AdProvider.getApplication() !is DictionaryKanjiyomiApplication) return
    // Only reached in the kanji reading app; same index mapping as above.
    val itemIds = DictionaryQuickSettingsService.YomiType.entries
    AppkitSettingsScreen.SelectItem(
        label = stringResource(R.string.appkit_display_of_pronunciation),
        items = itemIds.map { stringResource(it.nameId) },
        index = itemIds.indexOf(DictionaryQuickSettingsService.getYomiType()),
        onChangedIndex = { DictionaryQuickSettingsService.setYomiType(itemIds[it]) }
    )
}
