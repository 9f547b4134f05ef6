package jp.co.valmera.appkit.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * One row of the menu item list, followed by a divider unless it is the last item.
 */
@Composable
internal fun LazyItemScope.ItemListContent(
    box: ItemListContent,
    index: Int
) {
    // index must be within items, or this throws.
    val item = box.items[index]
    // A null onClick still closes the menu.
    AppkitMenu.menuItemLayout(
        item = item,
        color = box.color,
        onClick = {
            assert(item.onClick != null)
            item.onClick?.invoke()
            box.state.value = false // close popup menu
        }
    )
    // The comparison is made against allItems, not items, and uses equals. An empty allItems
    // throws here.
    if (box.allItems.last() != item) {
        Divider()
    }
}

/**
 * Values used by each row of the menu item list.
 */
internal class ItemListContent(
    val items: List<AppkitMenuItem>,
    val color: Long,
    val state: MutableState<Boolean>,
    val allItems: List<AppkitMenuItem>
)
