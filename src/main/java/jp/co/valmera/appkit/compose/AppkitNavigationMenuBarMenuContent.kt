/*
 * Composable row-slot content that draws AppkitNavigation.menuButton, passing along the onMenu
 * handler given at construction.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class MenuBarMenuContent (private val onMenu: () -> Unit){

    @Composable
    fun invoke(scope: RowScope) {
        AppkitNavigation.menuButton(onMenu)
    }
}
