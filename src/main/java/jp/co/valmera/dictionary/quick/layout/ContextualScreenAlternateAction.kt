package jp.co.valmera.dictionary.quick.layout

import android.content.Context

import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreenModel

/**
 * Same shape as the primary context action, but opens the web dictionary for the word instead.
 */
internal class ContextualScreenAlternateAction(
    private val screenModel: DictionaryQuickDetailScreenModel,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        screenModel.openWebDictionary()
    }
}
