/*
 * Compose UI for the splash screen: a white full-size box with the version at the top right and
 * the logo in the centre. While the view model's splashState reports loading, it also shows a
 * spinner with a loading label at the bottom. It only reads state, and AppkitSplashScreenModel
 * sets the loading flag. Reading splashState.value inside the composable makes it recompose
 * whenever the model replaces the state.
 */
package jp.co.valmera.appkit.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.services.AppInfo
import theme.AppkitPalette

object AppkitSplashScreen {

    @Composable
    fun Content(
        viewModel: AppkitSplashScreenModel
    ) {
        // Each child sets its own align, so the TopStart default placement applies to none of
        // them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // The text combines the version name and the version code with a space between them,
            // for example "Version 1.2.0 34".
            Text(
                text = "Version " + AppInfo.getVersionName() + " " + AppInfo.getVersionCode(),
                color = Color.Black,
                fontSize = AppkitPalette.versionTextSize.dpToSp(),
                fontStyle = FontStyle.Italic,
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.TopEnd)
            )

            // Width is capped at 600dp, and FillWidth scales the drawable to the image's width
            // while keeping its aspect ratio.
            Image(
                painter = painterResource(id = R.drawable.appkit_splash_logo),
                contentDescription = "logo",
                modifier = Modifier
                    .widthIn(max = 600.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.FillWidth
            )

            // When isLoading turns false, this block leaves composition and both the spinner and
            // the label disappear.
            if (viewModel.splashState.value.isLoading) {
                Column(
                    modifier = Modifier
                        .padding(bottom = 20.dp)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Padding is applied inside the 40dp size, so the ring is drawn in 32dp (40
                    // minus 4 on each side).
                    CircularProgressIndicator(
                        modifier = Modifier
                            .size(40.dp)
                            .padding(4.dp),
                        color = Color.Black,
                        strokeWidth = 3.dp
                    )
                    Text(
                        text = stringResource(R.string.appkit_now_loading),
                        color = Color.Black,
                        fontSize = AppkitPalette.loadingTextSize.dpToSp(),
                        fontStyle = FontStyle.Italic,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
