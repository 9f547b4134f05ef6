package jp.co.valmera.dictionary.quick.layout

import android.content.Context

import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailViewModel

/**
 * Binds a Context to the view model's context action, so callers invoke it with no arguments.
 */
internal class ContextualScreenAction(
    private val screenModel: DictionaryQuickDetailViewModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        screenModel.handleContextAction(context)
    }
}
