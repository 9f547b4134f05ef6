package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared list items for the quick dictionary list: each one is a 16dp vertical spacer.
 */
object ComposableSingletonsDictionaryQuickListKt {
    /**
     * Held in a val, so every use passes the same lambda instance; it only runs inside a lazy list
     * item scope.
     */
    val `spacerLambda1`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(height = 16.dp), )
    }

    /**
     * Same 16dp gap as spacerLambda1, but a distinct instance, so the two are not equal by
     * identity.
     */
    val `spacerLambda2`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(height = 16.dp), )
    }
}
