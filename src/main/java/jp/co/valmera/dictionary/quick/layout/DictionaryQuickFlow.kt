package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import jp.co.valmera.dictionary.quick.R

object DictionaryQuickFlow {
    @Composable
    fun FlowLayout(
            modifier: Modifier,
            list: List<QuickItem>,
            onItemClick: (QuickItem) -> Unit,
    ) {
        val state = rememberLazyListState()
        // Hash of the list taken when this composable first enters composition.
        var listHash = remember { list.hashCode() }

        // Restarts whenever list changes by equality. An empty list never scrolls, and a list
        // whose hash matches listHash is skipped.
        LaunchedEffect(key1 = list, block = {
            // 履歴の要素数が1つ以上の場合、リスト更新時の一度のみ先頭にスクロールする
            if (list.isNotEmpty() && list.hashCode() != listHash) {
                // Offset 0 brings the first entry fully into view.
                state.scrollToItem(0, 0)

                listHash = list.hashCode()
            }
        })

        LazyColumn(
            modifier = modifier.background(color = colorResource(id = R.color.appkit_accent)),
            state = state,
            contentPadding = PaddingValues(bottom = 8.dp),
            content = remember(list, onItemClick) { SuggestionListBuilder(list, 0, onItemClick) },
        )
    }
}
