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
import jp.co.valmera.appkit.services.AppkitInfoService
import jp.co.valmera.dictionary.quick.R

object DictionaryQuickSettingsScreen {
    @Composable
    fun Content(screenModel: DictionaryQuickSettingsViewModel) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            AppkitNavigation.backBarWithTitleId(screenModel.titleRes, screenModel::onBack)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                // Sections appear in this order: general, advanced settings, then debug last.
                AppkitSettingsScreen.Section(R.string.appkit_general) {
                    appkitGeneralContent()
                }

                AppkitSettingsScreen.Section(R.string.appkit_advanced_settings) {
                    appkitAdvancedSettingsContent()
                }

                // The debug section is composed only while AppkitInfoService.isDebug() returns
                // true. The check runs again on every recomposition.
                if(AppkitInfoService.isDebug()) {
                    AppkitSettingsScreen.Section(R.string.appkit_debug) {
                        appkitDebugContent()
                    }
                }
            }
        }
    }
}
