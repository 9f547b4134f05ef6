/*
 * Fills a lazy list from a list of sections, in their given order. The instance itself serves as
 * the LazyListScope content block, and onItem is passed unchanged to every entry row's layout.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Each section adds a sticky header, its items keyed by uuid, and one trailing item.
@OptIn(ExperimentalFoundationApi::class)
private class ListContent(
    private val sections: List<DictionaryQuickList.ListSection>,
    private val onItem: (DictionaryQuickList.ListItem) -> Unit
) : LazyListScope.() -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        sections.forEach { section ->
            lazyColumn.apply {
                // The sticky header needs the ExperimentalFoundationApi opt-in above, and it stays
                // pinned while its section's rows scroll beneath it.
                stickyHeader {
                    DictionaryQuickList.sectionLayout(title = section.title)
                }
                val sectionItems = section.items
                // Keys must be unique across the whole list, not just within one section, because
                // Compose rejects a key that is used twice.
                items(
                    count = sectionItems.size,
                    key = { index ->
                        sectionItems[index].uuid
                    },
                    contentType = { index ->
                        null
                    }
                ) { index ->
                    val item = sectionItems[index]
                    DictionaryQuickList.itemLayoutFor(
                        item = item,
                        onItem = onItem
                    )
                }
                // An 8 dp gap follows every section, including the last one and any section with
                // no items.
                item {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }

}
