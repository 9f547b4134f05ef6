/*
 * Fills a lazy list with grouped quick-dictionary results and can be passed wherever a
 * LazyListScope content lambda is expected. For each group it adds a sticky header keyed by the
 * group's uniqueId. With kind 0 it then packs the group's items into rows by estimated width and
 * emits one lazy item per row, while any other kind emits one lazy item per entry followed by a
 * spacer item. onItemClick is handed to the content of every result item.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.c_2
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.t_2
import androidx.compose.ui.unit.dp
import com.fasterxml.jackson.module.kotlin.a_2
import com.google.firebase.b_2
import jp.co.valmera.appkit.compose.ListGetAction
import jp.co.valmera.appkit.services.AppInfo
import textutil.split_emoji_sequences

class SuggestionListBuilder(
    val groups: List<QuickSection>,
    val kind: Int,
    val onItemClick: (Any?) -> Unit
): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                groups.forEach { group ->
                    scope.stickyHeader(
                        key = group.uniqueId,
                        content = composableLambdaInstance(2052189723, true, QuickItemLambda(group, 0))
                                as @Composable LazyItemScope.(Int) -> Unit
                    )
                    val arr = group.items
                    val screenWidth =
                        AppInfo.packageInfoLazy.value.toInt().dp /
                                b_2.m().resources.displayMetrics.density
                    // Packs the items into rows that fit into the screen width
                    val items = mutableListOf(mutableListOf<QuickItem>())
                    var tmpScreenWidth = screenWidth
                    arr.forEach {
                        // Each item's estimated width is 20.dp plus 30.dp per emoji-aware unit of
                        // its key; with a 300.dp budget, three-unit keys cost 110.dp, leaving 190
                        // then 80, so the third goes to a new row that drops back to 190.
                        var advance = (20 + it.key.split_emoji_sequences().size * 30).dp
                        tmpScreenWidth -= advance
                        // The check is strict, so an item that uses exactly the remaining width
                        // starts a new row, and an item wider than a whole row still gets a row of
                        // its own.
                        if (0.dp < tmpScreenWidth) {
                            items.last().add(it)
                        } else {
                            items.add(mutableListOf(it))
                            tmpScreenWidth = screenWidth
                            advance = (20 + it.key.split_emoji_sequences().size * 30).dp
                            tmpScreenWidth -= advance
                        }
                    }
                    // There is one QuickListState per packed row, so count is the number of rows,
                    // not of items.
                    val states = items.map { QuickListState(it) }
                    scope.items(
                        count = states.size,
                        key = t_2(4, a_2(21), states),
                        contentType = c_2(states, 3),
                        itemContent = composableLambdaInstance(802480018, true, QuickResultItemContent(states, onItemClick, 0))
                                as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
            }
            else -> {
                groups.forEach { group ->
                    scope.stickyHeader(
                        key = group.uniqueId,
                        content = composableLambdaInstance(368279211, true, QuickItemLambda(group, 2))
                                as @Composable LazyItemScope.(Int) -> Unit
                    )
                    val arr = group.items
                    scope.items(
                        count = arr.size,
                        key = t_2(7, a_2(29), arr),
                        contentType = ListGetAction(arr, 4),
                        itemContent = composableLambdaInstance(802480018, true, QuickFlowItemContent(arr, 0, onItemClick))
                                as @Composable LazyItemScope.(Int) -> Unit
                    )
                    // The _spacer suffix keeps this key apart from the header's uniqueId key,
                    // since lazy list keys must be unique across the whole list.
                    scope.item(
                        key = "${group.uniqueId}_spacer",
                        content = QuickLayoutComposables.contentLambda
                    )
                }
            }
        }
    }
}
