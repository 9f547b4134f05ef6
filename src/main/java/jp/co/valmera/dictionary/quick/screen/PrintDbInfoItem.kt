package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import jp.co.valmera.appkit.screen.AppkitSettingsScreen
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer

/**
 * Fixed label, not a string resource; the row count of each table is printed to standard output.
 */
@Composable
fun ColumnScope.PrintDbInfoItem() {
    AppkitSettingsScreen.TextItemLayout(title = "print db info.", onClick = { DictionaryQuickServiceInitializer.service.dump() })
}
