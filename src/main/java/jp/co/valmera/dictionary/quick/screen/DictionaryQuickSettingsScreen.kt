/*
 * Builds the settings screen as a back bar fixed at the top, with a scrolling column below it that
 * holds the settings groups. The view model supplies the bar's title resource and back action. Of
 * the four groups, only the general and debug groups receive content from this module:
 * SettingsItems and PrintDbInfoItem.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.screen.AppkitSettingsScreen
import jp.co.valmera.dictionary.quick.R

object DictionaryQuickSettingsScreen {
    @Composable
    fun Content(screenModel: DictionaryQuickSettingsViewModel) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // The back bar sits outside the scrolling column, so it stays visible while the groups
            // scroll.
            AppkitNavigation.BackBar(screenModel.titleResId, screenModel::onBack)

            // weight(1f) gives this column only the height the back bar leaves, so verticalScroll
            // scrolls within that bounded space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // Sections appear in this order: general, advanced settings, information, then
                // debug last.
                AppkitSettingsScreen.GeneralGroupLayout {
                    SettingsItems()
                }

                // The advanced and information groups are called with no content from this screen.
                AppkitSettingsScreen.AdvancedGroupLayout()

                AppkitSettingsScreen.InformationGroupLayout()

                // The debug section is composed only in a debug build.
                AppkitSettingsScreen.DebugGroupLayout {
                    // The database info item is the only content passed to the debug group.
                    PrintDbInfoItem()
                }
            }
        }
    }
}
