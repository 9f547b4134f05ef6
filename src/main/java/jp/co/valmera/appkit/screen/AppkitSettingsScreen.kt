/*
 * Composable building blocks for a settings screen, gathered in one object. Screen draws a back
 * bar over a scrolling column. The group layouts add titled, padded sections to that column. The
 * item layouts supply the rows: radio options, a slider, and tappable text rows that open external
 * pages. The option and slider rows keep their own remembered state, which is seeded from the
 * argument on first composition. After that, the row updates the state and reports each change
 * through its callback.
 */
package jp.co.valmera.appkit.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import java.util.ArrayList

import theme.AppkitPalette
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.ad.services.AppkitAdPreferenceService
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.compose.dpToSp
import debug.DebugChecker
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.ExternalLinks

object AppkitSettingsScreen {

    /**
     * The back bar sits outside the scrolling column, so it stays fixed while the content scrolls
     * beneath it.
     */
    @Composable
    fun Screen(
        titleResId: Int,
        onBack: () -> Unit,
        content: @Composable ColumnScope.() -> Unit
    ) {
        Column(modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            AppkitNavigation.BackBar(titleResId, onBack)
            // weight(1f) gives this column only the height the back bar leaves, so the bar is
            // never pushed off the screen and verticalScroll gets a bounded viewport.
            Column(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
                content()
            }
        }
    }

    /**
     * Draws the title, then the content in a nested column with 8dp padding, all inside 16dp outer
     * padding. Because content is the first parameter, callers must pass it by name rather than as
     * a trailing lambda.
     */
    @Composable
    fun GroupLayout(
        content: @Composable ColumnScope.() -> Unit,
        titleResId: Int,
    ) {
        Column(modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(id = titleResId), fontSize = AppkitPalette.titleTextSize.dpToSp(), color = Color.Black)
            Column(modifier = Modifier.padding(8.dp),verticalArrangement = Arrangement.Top,horizontalAlignment = Alignment.Start) {
                content()
            }
        }
    }

    @Composable
    fun GeneralGroupLayout(
        content: @Composable ColumnScope.() -> Unit,
    ) {
        GroupLayout(content = content, titleResId = R.string.appkit_general)
    }

    /**
     * The advanced group holds just one row, the ad sound slider.
     */
    @Composable
    fun AdvancedGroupLayout() {
        GroupLayout(content = { AdSoundItemLayout() }, titleResId = R.string.appkit_advanced_settings)
    }

    @Composable
    fun DebugGroupLayout(
        content: @Composable ColumnScope.() -> Unit,
    ) {
        // Shown in debug builds only.
        if (DebugChecker.isDebug) {
            // When the check is false, nothing is drawn and the content lambda is never invoked.
            GroupLayout(content = content, titleResId = R.string.appkit_debug)
        }
    }

    @Composable
    fun InformationGroupLayout()  {
        GroupLayout(content = {
            CopyrightItemLayout()
            PrivacyPolicyItemLayout()
        }, titleResId = R.string.appkit_information)
    }

    @Composable
    fun OptionItemLayout(
        title: String,
        items: ArrayList<String>,
        index: Int,
        onSelect: (index: Int) -> Unit,
    ) {
        // Seeded only on first composition, so later changes to index do not move the selection.
        // After that, clicks alone drive it.
        val rememberIndex = remember { mutableIntStateOf(index) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                title,
                modifier = Modifier.padding(vertical = 12.dp),
                fontSize = AppkitPalette.itemTextSize.dpToSp(),
                color = Color.Black
            )
            // For items ["A","B","C"] with index 1, B starts selected. Tapping C sets the state to
            // 2, which reselects C, and then calls onSelect(2).
            items.forEachIndexed { idx, item ->
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable { rememberIndex.intValue = idx; onSelect(idx) }, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // onClick is null, so the radio button takes no taps of its own. The whole
                    // row's clickable handles each tap once.
                    RadioButton(
                        selected = rememberIndex.intValue == idx,
                        onClick = null
                    )
                    Text(
                        text = item,
                        modifier = Modifier.padding(start = 12.dp,top=12.dp,bottom=12.dp),
                        fontSize = AppkitPalette.itemTextSize.dpToSp()
                    )
                }
            }
            Divider()
        }
    }

    @Composable
    fun SliderItemLayout(
        title: String,
        value: Float,
        onValueChange: (value: Float) -> Unit,
    ) {
        // As with the option row, the value is taken once. The slider then follows the user, not
        // later arguments.
        val rememberValue = remember { mutableFloatStateOf(value) }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                title,
                modifier = Modifier.padding(vertical = 8.dp),
                fontSize = AppkitPalette.itemTextSize.dpToSp(),
                color = Color.Black
            )
            // With no valueRange given, the Material slider works over 0f..1f, so values passed in
            // and reported back are in that range.
            Slider(
                value = rememberValue.floatValue,
                onValueChange = { rememberValue.floatValue = it; onValueChange(it) }
            )
            Divider()
        }
    }

    @Composable
    fun AdSoundItemLayout() {
        val title = stringResource(id = R.string.appkit_ad_sound)
        // The stored volume is read when the row is composed. Each slider move writes the new
        // value straight back to the service.
        val value = AppkitAdPreferenceService.adSoundVolume
        val onValueChange: (value: Float) -> Unit = {
            AppkitAdPreferenceService.adSoundVolume = it
        }
        SliderItemLayout(title, value, onValueChange)
    }

    @Composable
    fun CopyrightItemLayout() {
        val title = stringResource(id = R.string.appkit_copyright)
        TextItemLayout(title = title, onClick = remember {
            { ExternalLinks.openUrl(ExternalLinks.INSTANCE, "https://" + AppInfo.appsHost + "/" + AppInfo.getPackageSuffix() + "/copyright.html") }
        })
    }

    @Composable
    fun PrivacyPolicyItemLayout() {
        val title = stringResource(id = R.string.appkit_privacy_policy)
        // The method reference is remembered, so the same callback object is passed on every
        // recomposition.
        TextItemLayout(title = title, onClick = remember { ExternalLinks.INSTANCE::openPrivacyPolicy })
    }

    @Composable
    fun TextItemLayout(
        title: String,
        onClick: () -> Unit,
    ) {
        // The whole column is clickable, so a tap on the title, its padding or the divider
        // triggers onClick.
        Column(modifier = Modifier.clickable(onClick = onClick),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            Text(
                title,
                modifier = Modifier.padding(vertical = 12.dp),
                fontSize = AppkitPalette.itemTextSize.dpToSp(),
                color = Color.Black
            )
            Divider()
        }
    }

}
