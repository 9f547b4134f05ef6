/*
 * Supplies the content of one lazy-list item by index for two kinds of results, with the item list
 * and the owner typed loosely and cast according to kind. Kind 0 draws a QuickResultGroup as a row
 * of clickable word boxes and sends the clicked QuickItem to owner, which is used as a callback.
 * Any other kind draws one AppkitHandwritingResultModel character whose click action is built from
 * the Handwriting owner. As in QuickFlowItemContent, invoke forwards the runtime's four arguments
 * to the composable content lambda.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

class QuickResultItemContent(
    private val items: List<Any?>,
    private val owner: Any,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    // 各項目の表示内容
    private val content: @Composable LazyItemScope.(Int) -> Unit = { position ->
        when (kind) {
            0 -> {
                // Generic function types are erased, so this cast only checks that owner is a
                // one-argument function; a lambda with the wrong parameter type fails only when it
                // is called.
                @Suppress("UNCHECKED_CAST")
                val onItemClick = owner as (QuickItem) -> Unit
                // Kind 0 requires items to be QuickResultGroup entries, otherwise a
                // ClassCastException is thrown here.
                val group = items[position] as QuickResultGroup

                // The padding and spacing match the rows of DictionaryQuickFlow.FlowLayout, with a
                // 0dp bottom so that the next row's 8dp top alone separates rows.
                Row(
                    modifier = Modifier.padding(start = 6.dp, top = 8.dp, end = 6.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    group.items.forEach {
                        val c =
                            colorResource(id = R.color.appkit_accent_dark)
                        val boxModifier =
                            Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable(
                                    onClick = {
                                        onItemClick(it)
                                    }
                                )

                        with(QuickButtons) {
                            drawWord(
                                title = it.key,
                                boxColor = c,
                                modifier = boxModifier
                            )
                        }
                    }
                }
            }
            else -> {
                // Any other kind requires a Handwriting owner and AppkitHandwritingResultModel
                // items; a mismatch throws ClassCastException.
                val handwriting = owner as DictionaryQuickTopPageModel.Handwriting
                val result = items[position] as AppkitHandwritingResultModel

                val text = result.character
                val index = result.kind
                val c = colorResource(id = R.color.appkit_accent)
                // Keyed on both values, so the click action is rebuilt only when the owner or the
                // result changes and is otherwise reused across recompositions.
                val click = remember(handwriting, result) { HandwritingClickAction(handwriting, result) }

                with(QuickButtons) {
                    // result.kind is passed through unchanged as drawCharacter's index argument.
                    drawCharacter(text, index, c, click)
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
