/*
 * Routes taps from the short list to the word detail screen.
 */
package jp.mivivia.dictionary.quick.fragment

import jp.mivivia.dictionary.quick.activities.DictionaryQuickDetailActivity
import jp.mivivia.dictionary.quick.views.DictionaryQuickShortListView

internal class ShortListSelectionHandler(
    private val fragment: DictionaryQuickTegakiFragment
) : DictionaryQuickShortListView.ItemClickListener {
    override fun onItemClick(item: DictionaryQuickShortListView.ListItem) {
        // A WordItem opens the detail activity with its model's id; any other item kind is
        // ignored.
        when (item) {
            is DictionaryQuickShortListView.ListItem.WordItem -> {
                DictionaryQuickDetailActivity.start(fragment.requireActivity(), item.model.id,
                    1
                )
            }
            else -> {}
        }
    }
}
