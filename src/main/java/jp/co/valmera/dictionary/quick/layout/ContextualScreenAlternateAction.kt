package jp.co.valmera.dictionary.quick.layout

import android.content.Context

import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailViewModel

/**
 * Same shape as the primary context action, but calls handleAlternateContextAction instead.
 */
internal class ContextualScreenAlternateAction(
    private val screenModel: DictionaryQuickDetailViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        screenModel.handleAlternateContextAction(context)
    }
}
