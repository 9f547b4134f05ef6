/*
 * Builds a callback that shares the page model's text with the context captured at creation.
 */
package jp.co.valmera.dictionary.quick.layout

import android.content.Context
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

internal fun shareTextAction(
    pageModel: DictionaryQuickTopPageModel.Handwriting,
    context: Context
): () -> Unit = {
    pageModel.shareText(context)
}
