/*
 * Builds the row of handwriting recognition candidates: one accent-coloured glyph for each result,
 * which is handed to the page model when tapped, followed by one trailing entry.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.colorResource
import jp.co.valmera.appkit.tegaki.model.AppkitTegakiResultModel
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel
import jp.co.valmera.dictionary.quick.services.AdProvider

/**
 * Returns a builder lambda for a LazyRow content block; because items are read by position, an
 * empty list yields only the trailing entry.
 */
internal fun charactersLazyRowContent(
    characters: List<AppkitTegakiResultModel>,
    pageModel: DictionaryQuickTopPageModel.DrawPageModel,
    isDrawMenuLink: MutableState<Boolean>
): LazyListScope.() -> Unit = {
    items(characters.size) { index ->
        DictionaryQuickText.drawCharacter(
            characters[index].character,
            characters[index].kind,
            colorResource(R.color.appkit_accent)
        ) {
            pageModel.onCharacterRecognized(characters[index])
        }
    }

    // Trailing "?" entry that opens the draw menu link.
    item {
        // The trailing item is always added, so the row holds characters.size + 1 items, and it
        // renders nothing when the link is unavailable.
        if (AdProvider.isDrawMenuLinkAvailable()) {
            DictionaryQuickText.drawCharacter("?", "", colorResource(R.color.appkit_accent_light)) {
                // This only sets the flag to true; nothing here sets it back to false.
                isDrawMenuLink.value = true
            }
        }
    }
}
