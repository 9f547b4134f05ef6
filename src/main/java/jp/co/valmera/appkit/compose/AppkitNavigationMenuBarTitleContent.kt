/*
 * Composable box-slot content that resolves the titleId string resource during composition and
 * draws it with AppkitNavigation.title.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class MenuBarTitleContent (private val titleId: Int){

    @Composable
    fun invoke(scope: BoxScope) {
        AppkitNavigation.title(stringResource(id = titleId))
    }
}
