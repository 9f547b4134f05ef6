/*
 * Builds a markup text view from a Context that shows the item's definition in at most two lines,
 * with an ellipsis at the end of the second.
 */
package jp.co.valmera.dictionary.quick.layout

import android.content.Context
import android.text.TextUtils

import jp.co.valmera.dictionary.quick.views.DictionaryQuickMarkupTextView

private class BodyTwoLineMarkupTextView(
    private val item: JaItem
) : (Context,) -> DictionaryQuickMarkupTextView {

    /**
     * Each call creates a new view; only the line limit differs from the one-line body view.
     */
    override fun invoke(it: Context): DictionaryQuickMarkupTextView {
        return DictionaryQuickMarkupTextView(it).apply {
            setMarkupText(item.model.definition)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
        }
    }

}
