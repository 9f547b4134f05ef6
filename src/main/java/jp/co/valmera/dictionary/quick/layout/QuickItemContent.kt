/*
 * Draws the row for one index of a lazy list as a swipe-to-dismiss entry. Swiping it away calls
 * onItemClick, and the row content gets onItemSelect.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import jp.co.valmera.dictionary.layout.DictionaryList

internal class QuickItemContent(
    val items: List<QuickItem>,
    val onItemClick: (QuickItem) -> Unit,
    val onItemSelect: (QuickItem) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or this throws.
        val item = this.items[index]

        val modifier = with(scope) { Modifier.animateItem() }
        // Keyed on both the callback and the item, so the lambda is rebuilt only when one of them
        // changes.
        val onClick = remember(this.onItemClick, item) {
            { this.onItemClick(item) }
        }
        DictionaryList.swipeToDismiss(
            modifier = modifier,
            onDismiss = onClick,
            content = DeletableRowContent(item, this.onItemSelect)
        )
    }
}
