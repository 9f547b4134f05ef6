package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import jp.co.valmera.appkit.screen.AppkitSettingsScreen
import jp.co.valmera.dictionary.quick.services.DatabaseHolder

/**
 * Fixed label, not a string resource; the printInfo result is also printed to standard output.
 */
@Composable
fun ColumnScope.PrintDbInfoItem() {
    AppkitSettingsScreen.ButtonItem(label = "print db info.", onClick = { DatabaseHolder.getDatabase().printInfo().also { println(it) } })
}
