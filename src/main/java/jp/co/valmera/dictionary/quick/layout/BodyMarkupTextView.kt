/*
 * Builds a one-line markup text view from a Context that shows the item's definition, and ends it
 * with an ellipsis when it is too long.
 */
package jp.co.valmera.dictionary.quick.layout

import android.content.Context
import android.text.TextUtils

import jp.co.valmera.dictionary.quick.views.DictionaryQuickMarkupTextView

private class BodyMarkupTextView(
    private val item: JaItem
) : (Context,) -> DictionaryQuickMarkupTextView {

    /**
     * Each call creates a new view, so nothing is shared between views made from this same
     * instance.
     */
    override fun invoke(it: Context): DictionaryQuickMarkupTextView {
        return DictionaryQuickMarkupTextView(it).apply {
            setMarkupText(item.model.definition)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
        }
    }

}
