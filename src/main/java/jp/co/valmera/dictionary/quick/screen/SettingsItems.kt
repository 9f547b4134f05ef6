/*
 * Builds the app's own option rows for a settings column: web type, line type and, in the kanji
 * reading app only, pronunciation display. Each row lists candidate values and labels them with
 * their string resources. It marks the value held by DictionaryQuickSettingsLoader and writes the
 * picked value back to it. Labels, the marked index and the callback all depend on one shared list
 * order.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import jp.co.valmera.appkit.screen.AppkitSettingsScreen
import jp.co.valmera.dictionary.quick.DictionaryKanjiyomiApplication
import jp.co.valmera.dictionary.quick.R
import app.core.ApplicationHolder
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsServiceLineType
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsServiceWebType
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsServiceYomiType
import jp.co.valmera.dictionary.quick.services.WebTypeListing

@Composable
fun ColumnScope.SettingsItems() {
    // Rows appear in the column in this call order.
    WebTypeSetting()
    LineTypeSetting()
    YomiTypeSetting()
}

@Composable
private fun ColumnScope.WebTypeSetting() {
    // Only DictionaryQuickSettingsServiceWebType values are kept; if the stored webType is not
    // among them, indexOf yields -1.
    val itemIds = WebTypeListing.getWebTypes().filterIsInstance<DictionaryQuickSettingsServiceWebType>()
    AppkitSettingsScreen.OptionItemLayout(
        title = stringResource(R.string.appkit_web_dictionary),
        items = ArrayList(itemIds.map { stringResource(it.nameId) }),
        index = itemIds.indexOf(DictionaryQuickSettingsLoader.webType),
        onSelect = { DictionaryQuickSettingsLoader.webType = itemIds[it] },
    )
}

@Composable
private fun ColumnScope.LineTypeSetting() {
    // Enum entries come in declaration order, which fixes the option order.
    val itemIds = DictionaryQuickSettingsServiceLineType.entries
    AppkitSettingsScreen.OptionItemLayout(
        title = stringResource(R.string.appkit_tegaki_line),
        items = ArrayList(itemIds.map { stringResource(it.nameId) }),
        index = itemIds.indexOf(DictionaryQuickSettingsLoader.lineType),
        onSelect = { DictionaryQuickSettingsLoader.lineType = itemIds[it] }
    )
}

@Composable
private fun ColumnScope.YomiTypeSetting() {
    // The pronunciation display option only exists in the kanji reading app.
    if (ApplicationHolder.get() !is DictionaryKanjiyomiApplication) return
    val itemIds = DictionaryQuickSettingsServiceYomiType.entries
    AppkitSettingsScreen.OptionItemLayout(
        title = stringResource(R.string.appkit_display_of_pronunciation),
        items = ArrayList(itemIds.map { stringResource(it.nameId) }),
        index = itemIds.indexOf(DictionaryQuickSettingsLoader.yomiType),
        onSelect = { DictionaryQuickSettingsLoader.yomiType = itemIds[it] }
    )
}
