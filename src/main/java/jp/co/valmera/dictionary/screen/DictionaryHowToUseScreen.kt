/*
 * Draws a help page as one column: a back bar titled from the page descriptor's title resource, a
 * middle area holding a native view that WebHelper.readHtml builds from the same descriptor, and
 * an accent button at the bottom. The back bar and the button both call
 * AppkitNavigation.navigateBack, so either one leaves the page the same way.
 */
package jp.co.valmera.dictionary.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MobileFriendly
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valmera.appkit.compose.AppkitButton
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.R
import theme.AppkitShapes

internal object DictionaryHowToUseScreen {
    @Composable
    fun Screen(d: WebPageScreen) {
        val spacer = AppkitShapes.spacing

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AppkitNavigation.BackBar(changeTitle = stringResource(d.titleRes),
                navigateBack = AppkitNavigation::navigateBack)
            // A weight of 1 gives this box all the height left after the bar and the button, which
            // keeps the button at the bottom, and the 350 dp cap keeps the content narrow on wide
            // screens.
            Box(modifier = Modifier
                .widthIn(max = 350.dp)
                .weight(1f)
                .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center) {
                // The factory runs once, when the view enters composition, and there is no update
                // block, so a later change to d does not reload the page. Turning focus off keeps
                // Compose focus moves from landing on the embedded view.
                AndroidView(factory = { context -> WebHelper.readHtml(context, d) },
                    modifier = Modifier
                        .widthIn(max = 350.dp)
                        .focusProperties { canFocus = false })
            }
            // Vertical padding uses the shared theme spacing so the button lines up with other
            // screens.
            // Using the app means going back to the screen the page was opened from.
            AppkitButton.IconText(modifier = Modifier.padding(vertical = spacer),
                vector = Icons.Outlined.MobileFriendly,
                text = stringResource(R.string.appkit_use_app),
                background = colorResource(R.color.appkit_accent),
                onClick = AppkitNavigation::navigateBack)
        }
    }
}
