/*
 * Shows quick items as words packed into rows that wrap at the screen width, inside a lazy column
 * that jumps back to the top when a new list arrives. The packing runs inside remember, so it is
 * redone only when the list or the screen width changes. Each packed row then becomes one lazy
 * item whose words report clicks through onItemClick. listHash is remembered state shared with the
 * LaunchedEffect, which restarts whenever list changes and compares hashes so that the scroll
 * happens once per distinct non-empty list.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.service.DictionaryUtil

object DictionaryQuickFlow {
    @Composable
    fun FlowLayout(
            modifier: Modifier,
            list: List<QuickItem>,
            onItemClick: (QuickItem) -> Unit,
    ) {
        val state = rememberLazyListState()
        // Hash of the last list scrolled to, starting with the first composition's.
        var listHash by remember { mutableStateOf(list.hashCode()) }

        LaunchedEffect(key1 = list, block = {
            // 履歴の要素数が1つ以上の場合、リスト更新時の一度のみ先頭にスクロールする
            if (list.isNotEmpty() && list.hashCode() != listHash) {
                state.scrollToItem(0, 0)

                // Storing the new hash stops an equal list from scrolling again; because listHash
                // starts at the first list's hash, the first list shown never triggers a scroll.
                listHash = list.hashCode()
            }
        })

        // Packs the words into rows that fit the screen width. Each word costs 20dp plus 30dp a
        // character; a word that leaves no room starts the next row.
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val rows = remember(list, screenWidth) {
            val rows = mutableListOf(mutableListOf<QuickItem>())
            var rest = screenWidth
            list.forEach {
                val advance = (20 + DictionaryUtil.splitIntoUnits(it.key).size * 30).dp
                rest -= advance
                // Example: on a 360dp screen with two-unit words costing 80dp each, four words
                // leave 40dp and the fifth drives rest to -40dp, so it opens a new row and rest
                // becomes 280dp.
                if (rest <= 0.dp) {
                    rows.add(mutableListOf())
                    rest = screenWidth - advance
                }
                rows.last().add(it)
            }
            // An empty list still yields one empty row.
            rows
        }

        LazyColumn(
            modifier = modifier.background(color = colorResource(id = R.color.appkit_accent)),
            state = state,
            contentPadding = PaddingValues(bottom = 8.dp),
        ) {
            // Each lazy item is one whole packed row, so the column scrolls and recycles row by
            // row rather than word by word.
            items(rows) { row ->
                // The bottom padding is 0, so the 8dp top padding of the next row alone separates
                // rows.
                Row(
                    modifier = Modifier.padding(start = 6.dp, top = 8.dp, end = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    row.forEach {
                        DictionaryQuickText.Word(
                            it.key,
                            colorResource(R.color.appkit_accent_dark),
                            Modifier.clip(RoundedCornerShape(8.dp)).clickable { onItemClick(it) },
                        )
                    }
                }
            }
        }
    }
}
