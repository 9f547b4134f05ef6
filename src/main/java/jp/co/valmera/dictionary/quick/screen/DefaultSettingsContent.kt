/*
 * Places the shared default settings items from AppkitSettingsScreen into a settings column,
 * unchanged.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import jp.co.valmera.appkit.screen.AppkitSettingsScreen

@Composable
fun ColumnScope.DefaultSettingsContent() {
    AppkitSettingsScreen.DefaultItems()
}
