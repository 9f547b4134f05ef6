package jp.co.valmera.appkit.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * A screen drawn on white: the system bars are white with dark icons.
 */
@Composable
fun AppkitScreenSetup() {
    rememberSystemUiController().setSystemBarsColor(Color.White)
}
