/*
 * Composable row-slot content that draws AppkitNavigation.BackButton, passing along the onBack
 * handler given at construction.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class BackBarBackContent (private val onBack: () -> Unit){

    @Composable
    fun invoke(scope: RowScope) {
        AppkitNavigation.BackButton(onBack)
    }
}
