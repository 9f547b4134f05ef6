package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.lazy.LazyListScope
import jp.co.valmera.dictionary.quick.R
import theme.AppkitShapes

/**
 * The words that hold the looked-up text, split into those that start with it, have it inside
 * and end with it.
 */
data class SuggestionLists(
    val startWith: List<QuickItem>,
    val between: List<QuickItem>,
    val endWith: List<QuickItem>,
) {
    /**
     * The group whose title is titleId.
     */
    fun itemsOf(titleId: Int): List<QuickItem> = when (titleId) {
        R.string.appkit_start_with -> startWith
        R.string.appkit_between -> between
        R.string.appkit_end_with -> endWith
        else -> emptyList()
    }

    companion object {
        val EMPTY = SuggestionLists(emptyList(), emptyList(), emptyList())
    }
}

/**
 * The suggestion bar's row: a button for each group that holds words, which selects the group.
 */
fun SuggestionLists.branched(onSelect: (Int) -> Unit): LazyListScope.() -> Unit = {
    listOf(R.string.appkit_start_with, R.string.appkit_between, R.string.appkit_end_with)
        .filter { itemsOf(it).isNotEmpty() }
        .forEach { titleId ->
            item {
                DictionaryQuickSuggestion.TextButton(
                    enabled = true, text = titleId, selected = -1, size = AppkitShapes.cornerSize, onSelect = onSelect
                )
            }
        }
}
