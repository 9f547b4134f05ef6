/*
 * Shows a web page filling the screen beneath a back bar. The bar shows the screen model's title
 * resource and pops the navigation back stack when tapped, while an embedded WebView loads the
 * model's URL.
 */
package jp.co.valmera.appkit.screen

import android.webkit.WebView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavController
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.screen.WebPageScreen

object AppkitLocalWebViewScreen {

    @Composable
    fun Content(navController: NavController, screenModel: WebPageScreen) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppkitNavigation.BackBar(
                screenModel.titleRes,
                { navController.popBackStack() }
            )
            // The weight(1f) modifier below gives the WebView all the height the bar leaves free
            // in the Column.
            AndroidView(
                factory = { context ->
                    WebView(context).apply {
                        // AndroidView calls this factory only when it first creates the view, so
                        // the URL loads once per WebView instance rather than on every
                        // recomposition.
                        loadUrl(screenModel.url)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
        }
    }
}
