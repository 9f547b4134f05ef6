/*
 * Bundles several small callbacks into one function object that takes one argument. Each instance
 * holds two captured values in [first] and [second], and [invoke] casts them and its argument to
 * the types its [branch] expects before running that branch. The branches cover a swipe-dismiss
 * check that schedules a star action, filling a lazy list from three item groups, inserting one
 * dictionary row through a Room insert adapter, and forwarding to context-menu, saved-state and
 * descriptor helpers. The result is whatever the chosen branch produces, often Unit.
 */
package jp.co.valmera.dictionary.layout

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.DismissValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.t_2
import androidx.compose.ui.geometry.Offset
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection
import jp.co.valmera.appkit.compose.IndexedListFunction
import jp.co.valmera.dictionary.quick.layout.QuickItemContent
import jp.co.valmera.dictionary.quick.layout.QuickLayoutFunction
import jp.co.valmera.dictionary.quick.layout.QuickListSections
import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickRadicalRoomModel
import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaRoomModel
import jp.co.valmera.dictionary.quick.services.JaInsertion
import jp.co.valmera.dictionary.quick.services.KanjiInsertion
import jp.co.valmera.dictionary.quick.services.KoJaInsertion
import jp.co.valmera.dictionary.quick.services.RadicalInsertion
import jp.co.valmera.dictionary.quick.services.ZhJaInsertion
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import n8.b_2

// Several unrelated callbacks share this class; [branch] selects which one runs.
class BranchedAction(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {
    /**
     * Builds branch 10, which invoke handles in its else case; contentState goes into first and
     * onStar into second, matching the casts made there.
     */
    constructor(
        onStar: () -> Unit,
        contentState: ContextMenuState,
    ) : this(
        branch = 10,
        first = contentState,
        second = onStar,
    )

    /**
     * If branch does not match the stored or passed types, the cast throws ClassCastException;
     * every branch value other than 0 to 9 reaches the else case.
     */
    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            val backgroundColor = first as MutableFloatState
            val onStar = second as () -> Unit
            val dismissValue = p1 as DismissValue
            var result = false
            // Returns true only for a swipe to the start whose float lies in 0.7 to 1.0, the same
            // threshold DismissBackground uses for red: 0.85 posts onStar and yields true, while
            // 0.5 or DismissedToEnd yields false and posts nothing.
            if (dismissValue == DismissValue.DismissedToStart) {
                if (backgroundColor.floatValue in 0.7f..1.0f) {
                    // onStar runs 100 ms later on the main thread, after this callback has already
                    // returned.
                    Handler(Looper.getMainLooper()).postDelayed({
                        onStar()
                    }, 100L)
                    result = true
                }
            }
            result
        }
        1 -> {
            val itemHeights = first as QuickListSections
            val getItemKey = second as (Any?) -> Any?
            val lazyListScope = p1 as LazyListScope
            // The order is first, then second, then third items: with sizes 2, 3 and 1 the list
            // has 6 entries and index 4 is secondItems[2]; key, contentType and content all index
            // this same list, so they stay in step.
            val items = itemHeights.firstItems + itemHeights.secondItems + itemHeights.thirdItems
            val keySelector = QuickLayoutFunction(4)
            lazyListScope.items(
                count = items.size,
                key = t_2(8, keySelector, items),
                contentType = IndexedListFunction(items, 5),
                itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    QuickItemContent(items, 1, getItemKey)
                ) as @Composable LazyItemScope.(Int) -> Unit
            )
        }
        // Branches 2 to 6 share one shape: insert the captured model through its insertion's
        // insertAdapter on the connection passed in, and return what insert returns.
        2 -> {
            val jaInsertion = first as JaInsertion
            val jaItem = second as DictionaryQuickJaRoomModel
            val connection = p1 as SQLiteConnection
            jaInsertion.insertAdapter.insert(connection, jaItem)
        }
        3 -> {
            val kanjiInsertion = first as KanjiInsertion
            val kanjiItem = second as DictionaryQuickKanjiRoomModel
            val connection = p1 as SQLiteConnection
            kanjiInsertion.insertAdapter.insert(connection, kanjiItem)
        }
        4 -> {
            val koJaInsertion = first as KoJaInsertion
            val koJaItem = second as DictionaryQuickKoJaRoomModel
            val connection = p1 as SQLiteConnection
            koJaInsertion.insertAdapter.insert(connection, koJaItem)
        }
        5 -> {
            val radicalInsertion = first as RadicalInsertion
            val radicalItem = second as DictionaryQuickRadicalRoomModel
            val connection = p1 as SQLiteConnection
            radicalInsertion.insertAdapter.insert(connection, radicalItem)
        }
        6 -> {
            val zhJaInsertion = first as ZhJaInsertion
            val zhJaItem = second as DictionaryQuickZhJaRoomModel
            val connection = p1 as SQLiteConnection
            zhJaInsertion.insertAdapter.insert(connection, zhJaItem)
        }
        7 -> {
            `SequencesKt___SequencesKt$minus$1`.a(first as Ref.BooleanRef, second, p1)
        }
        8 -> {
            // These bare casts check the types and smart-cast first, second and p1 for the call
            // below.
            first as b_2
            second as SavedStateConfiguration
            p1 as Bundle

            SerializableSaverKt.a(first, second, p1)
        }
        9 -> {
            val key = first as b_2
            val value = second as b_2
            val struct = p1 as p8.a_2
            // Passes the labels "key" then "value", each with the descriptor of the matching b_2,
            // in that order.
            p8.a_2.a(struct, "key", key.descriptor)
            p8.a_2.a(struct, "value", value.descriptor)
        }
        else -> {
            ContextMenuAreaKt.c(second as () -> Unit, first as ContextMenuState, p1 as Offset)
        }
    }
}
