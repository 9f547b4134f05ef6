package jp.co.valmera.dictionary.quick.layout

import android.content.Context

import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreenModel

/**
 * The detail screen's context action, copying the word, callable with no arguments; the copy
 * goes through the application's context, so the bound one goes unused.
 */
internal class ContextualScreenAction(
    private val screenModel: DictionaryQuickDetailScreenModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        screenModel.copyWord()
    }
}
