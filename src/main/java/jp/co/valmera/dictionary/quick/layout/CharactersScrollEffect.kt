package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.lazy.LazyListState
import jp.co.valmera.appkit.tegaki.model.AppkitTegakiResultModel
import kotlin.jvm.internal.Ref

// Scrolls back to the first candidate whenever the recognized characters change.
internal suspend fun scrollCharactersOnChange(
    prevHash: Ref.IntRef,
    characters: List<AppkitTegakiResultModel>,
    listState: LazyListState
) {
    // List hashCode reflects its contents, so an equal new list keeps the scroll position; a hash
    // collision would skip the scroll.
    if (prevHash.element != characters.hashCode()) {
        prevHash.element = characters.hashCode()
        listState.scrollToItem(0, 0)
    }
}
