/*
 * Supplies the content of one lazy-list item by index. The content lambda picks a look from kind.
 * A kind of 0 hands the item to DictionaryQuickListLayouts.itemLayout, and any other value draws
 * the item's key as a word box through QuickButtons in the accent color. On both routes the
 * clicked QuickItem goes to onItemClick.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import jp.co.valmera.dictionary.quick.R

/**
 * A composable extension lambda with one Int parameter is called with the receiver, the index, the
 * Composer and a change mask, so the cast in invoke lets the runtime's four arguments pass
 * straight through to content.
 */
class QuickFlowItemContent(
    private val items: List<QuickItem>,
    private val kind: Int,
    private val onItemClick: (QuickItem) -> Unit,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // 各項目の表示内容
    private val content: @Composable LazyItemScope.(Int) -> Unit = { position ->
        when (kind) {
            0 -> {
                // position must lie within items; an index past the end throws
                // IndexOutOfBoundsException.
                val item = items[position]

                with (DictionaryQuickListLayouts) {
                    itemLayout(item, onItemClick)
                }
            }
            else -> {
                val item = items[position]

                val c =
                    colorResource(id = R.color.appkit_accent)
                // Clipping comes before clickable so that the touch feedback stays inside
                // QuickButtons.cornerShape.
                val boxModifier =
                    Modifier
                        .clip(QuickButtons.cornerShape)
                        .clickable(
                            onClick = {
                                onItemClick(item)
                            }
                        )

                with (QuickButtons) {
                    drawWord(
                        title = item.key,
                        boxColor = c,
                        modifier = boxModifier
                    )
                }
            }
        }
    }

    // Compose ランタイムからの呼び出しを表示内容へ委譲する
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: LazyItemScope, p2: Int, p3: Composer, p4: Int) {
        (content as (LazyItemScope, Int, Composer, Int) -> Unit).invoke(p1, p2, p3, p4)
    }
}
