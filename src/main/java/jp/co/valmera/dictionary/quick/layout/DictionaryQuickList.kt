/*
 * Looks up quick-dictionary entries and draws them as Compose lists of tappable rows.
 * getItemByWordCoroutine asks the shared service from DictionaryQuickServiceInitializer for a
 * kanji entry, then for a Japanese word entry, and getItemByWord wraps that for callers outside
 * coroutines. ListLayout draws a flat list, and DeletableListLayout draws rows grouped under
 * section headers that can be swiped away. Each row picks a layout by the item's concrete type,
 * and that layout embeds markup lines as Android views through AndroidView. Taps and deletions go
 * back to the caller through callbacks, and the only state kept here is the flat list's scroll
 * position.
 */
package jp.co.valmera.dictionary.quick.layout

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.dictionary.layout.DictionaryList
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import jp.co.valmera.dictionary.quick.views.DictionaryQuickMarkupTextView
import jp.co.valmera.dictionary.service.DictionaryUtil
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext
import theme.AppkitShapes

object DictionaryQuickList {
    /**
     * runBlocking holds the calling thread until the suspend lookup returns, so on the main thread
     * the UI waits for the whole lookup.
     */
    fun getItemByWord(word: String): QuickItem? = runBlocking(EmptyCoroutineContext) {
        getItemByWordCoroutine(word)
    }

    /**
     * A single character is looked up as a kanji, anything else (or a miss) as a Japanese word.
     */
    suspend fun getItemByWordCoroutine(word: String): QuickItem? {
        // The service is read again on every call rather than cached in this object.
        val service = DictionaryQuickServiceInitializer.service
        // singleOrNull gives null when the split yields zero units or more than one, so a two-unit
        // word never reaches getKanjiByKanji. A single unit with no kanji entry also falls
        // through, and then the whole original word, not the unit, goes to getJaByWord.
        return DictionaryUtil.splitIntoUnits(word).singleOrNull()?.let { service.getKanjiByKanji(it) }?.let { KanjiItem(it) }
            ?: service.getJaByWord(word)?.let { JaItem(it) }
    }

    /**
     * One line of markup text; a longer one ends in an ellipsis.
     */
    private fun markupLine(context: Context, markup: String) = DictionaryQuickMarkupTextView(context).apply {
        setMarkupText(markup)
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
    }

    @Composable
    fun ListLayout(
        modifier: Modifier,
        list: List<QuickItem>,
        onItemClick: (QuickItem) -> Unit,
    ) {
        // The state is remembered so the scroll position survives recomposition, and it lets the
        // effect below reset the scroll.
        val state = rememberLazyListState()
        // Holds the hash of the last list seen, starting with the first composition's, so the
        // effect's first run sees a match and does not scroll.
        var ref by remember { mutableStateOf(list.hashCode()) }
        // The effect restarts whenever the list key changes by equality, so a new list with equal
        // contents neither restarts it nor scrolls.
        LaunchedEffect(list) {
            // Storing the new hash before scrolling means a later run with the same list is a
            // no-op.
            if (ref != list.hashCode()) {
                ref = list.hashCode()
                // 滑らかにスクロールせずに最上部スクロールさせる
                state.scrollToItem(0)
            }
        }

        LazyColumn(
            modifier = modifier.background(Color(colorResource(R.color.appkit_accent).value)),
            state = state,
        ) {
            // Rows are emitted by index without keys, so Compose matches row state to position,
            // not to item.
            items(list.size) { index ->
                ItemLayout(list[index], onItemClick)
            }
        }
    }

    @Composable
    fun DeletableListLayout(
        modifier: Modifier,
        sections: List<QuickSection>,
        onItemClick: (QuickItem) -> Unit,
        onDelete: (QuickItem) -> Unit,
    ) {
        LazyColumn(
            modifier = modifier
                .fillMaxSize()
                .background(Color(colorResource(R.color.appkit_accent).value)),
        ) {
            // Each section adds a header keyed by its uniqueId, then its rows keyed by item
            // uniqueId, all in one LazyColumn. Lazy list keys must not repeat, so section ids and
            // item ids must not collide with one another. filterIsInstance drops any section entry
            // that is not a QuickItem.
            sections.forEach { section ->
            item(key = section.uniqueId) { SectionLayout(section.title) }
            // Rows are keyed by their item, so the swipe state of a deleted row goes with it.
            items(section.items.filterIsInstance<QuickItem>(), key = { it.uniqueId }) { item ->
                // A swipe from end to start deletes the row.
                DictionaryList.SwipeToDismiss(Modifier, onDismiss = { onDelete(item) }) {
                // This row body repeats ItemLayout's structure; a change to one must be made in
                // the other to keep both lists alike.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(colorResource(R.color.appkit_accent).value))
                        .clickable(
                            onClick = { onItemClick(item) },
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 6.dp, vertical = 8.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        when (item) {
                            is JaItem -> JaItemLayout(item)
                            is KanjiItem -> KanjiItemLayout(item)
                            is KoJaItem -> KoJaItemLayout(item)
                            is SearchItem -> SearchItemLayout(item)
                            is ZhJaItem -> ZhJaItemLayout(item)
                        }
                    }
                    // The divider sits inside the clickable column, so tapping it also opens the
                    // item.
                    DictionaryList.Divider()
                }
                }
            }
            }
        }
    }

    @Composable
    private fun ItemLayout(
        item: QuickItem,
        onItemClick: (QuickItem) -> Unit,
    ) {
        // The whole row, divider included, is one click target that passes the item to
        // onItemClick.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(colorResource(R.color.appkit_accent).value))
                .clickable(
                    onClick = { onItemClick(item) },
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp, vertical = 8.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                when (item) {
                    is JaItem -> JaItemLayout(item)
                    is KanjiItem -> KanjiItemLayout(item)
                    is KoJaItem -> KoJaItemLayout(item)
                    is SearchItem -> SearchItemLayout(item)
                    is ZhJaItem -> ZhJaItemLayout(item)
                }
            }
            DictionaryList.Divider()
        }
    }

    @Composable
    private fun JaItemLayout(
        jaItem: JaItem,
    ) {
        // The text column takes all width left over by weight(1f), keeping the arrow pinned at the
        // end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 見出し語を描画する。
                DictionaryQuickText.Word(jaItem.model.word, colorResource(R.color.appkit_accent_dark))
                // A 2dp gap separates the headword from the one-line definition.
                Spacer(modifier = Modifier.height(2.dp))
                // The view is built once by the factory and its text is set again on update for
                // the current item. Turning off focus keeps it out of focus traversal,
                // leaving the row's clickable as the target.
                AndroidView(
                    factory = { markupLine(it, jaItem.model.definition) },
                    update = { it.setMarkupText(jaItem.model.definition) },
                    modifier = Modifier.focusProperties { canFocus = false },
                )
            }

            DictionaryList.ArrowImage(Color.White)
        }
    }

    @Composable
    private fun KanjiItemLayout(
        kanjiItem: KanjiItem
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The displayed headword is built from the model's unicode and ivs values by
                // DictionaryUtil.codePointToString, not taken from a stored string.
                val word = kanjiItem.model.let {
                    DictionaryUtil.codePointToString(it.unicode, it.ivs)
                }
                DictionaryQuickText.Word(word, colorResource(R.color.appkit_accent_dark))
                // The kun line comes first, then the on line, each cut to one line with an
                // ellipsis. Unlike the other layouts there is no spacer under the headword.
                AndroidView(
                    factory = { markupLine(it, kanjiItem.model.displayKunPronunciation) },
                    update = { it.setMarkupText(kanjiItem.model.displayKunPronunciation) },
                    modifier = Modifier.focusProperties { canFocus = false },
                )
                // This is a separate view from the kun line, with its own factory and update pair,
                // so each line is refreshed on its own when the item changes.
                AndroidView(
                    factory = { markupLine(it, kanjiItem.model.displayOnPronunciation) },
                    update = { it.setMarkupText(kanjiItem.model.displayOnPronunciation) },
                    modifier = Modifier.focusProperties { canFocus = false },
                )
            }
            DictionaryList.ArrowImage(Color.White)
        }
    }

    @Composable
    private fun KoJaItemLayout(
        koJaItem: KoJaItem,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 見出し語を描画する。
                DictionaryQuickText.Word(koJaItem.model.word, colorResource(R.color.appkit_accent_dark))
                Spacer(modifier = Modifier.height(2.dp))
                // It is refreshed through update like the Japanese row, so a reused view shows the
                // current item's definition.
                AndroidView(
                    factory = { markupLine(it, koJaItem.model.definition) },
                    update = { it.setMarkupText(koJaItem.model.definition) },
                    modifier = Modifier.focusProperties { canFocus = false },
                )
            }
            DictionaryList.ArrowImage(Color.White)
        }
    }

    @Composable
    private fun SearchItemLayout(
        searchItem: SearchItem,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // A search row has only its word; the weighted box fills the width so the web icon
            // stays at the end.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                DictionaryQuickText.Word(searchItem.word, colorResource(R.color.appkit_accent_dark))
            }
            // A web icon replaces the arrow used by the dictionary rows.
            DictionaryList.WebImage(Color.White)
        }
    }

    @Composable
    private fun ZhJaItemLayout(
        zhJaItem: ZhJaItem,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 見出し語を描画する。
                DictionaryQuickText.Word(zhJaItem.model.word, colorResource(R.color.appkit_accent_dark))
                Spacer(modifier = Modifier.height(2.dp))
                // It is the same one-line definition view as the Japanese and Korean rows, fed
                // from this model's definition.
                AndroidView(
                    factory = { markupLine(it, zhJaItem.model.definition) },
                    update = { it.setMarkupText(zhJaItem.model.definition) },
                    modifier = Modifier.focusProperties { canFocus = false },
                )
            }
            DictionaryList.ArrowImage(Color.White)
        }
    }

    @Composable
    fun SectionLayout(title: String) {
        // ListSectionHeader
        val heightDp = AppkitShapes.baseSize * 0.9F
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.appkit_accent).copy(alpha = 0.8f)),
            contentAlignment = Alignment.Center,
        ) {
            // With an empty title the Box has no content and its height drops to zero, so the
            // header takes no space.
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .background(
                            colorResource(R.color.appkit_accent),
                            shape = RoundedCornerShape(heightDp)
                        )
                        .padding(
                            horizontal = 0.6F * heightDp,
                            vertical = heightDp * 0.4F
                        ),
                    color = colorResource(R.color.appkit_list_section_text),
                    fontSize = dpToSp(heightDp),
                )
            }
        }
    }

}
