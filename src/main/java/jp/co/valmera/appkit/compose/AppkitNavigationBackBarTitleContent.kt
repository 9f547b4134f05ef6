/*
 * Composable box-slot content that draws AppkitNavigation.title with the fixed title given at
 * construction.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

internal class BackBarTitleContent (private val title: String){

    @Composable
    fun invoke(scope: BoxScope) {
        AppkitNavigation.title(title)
    }
}
