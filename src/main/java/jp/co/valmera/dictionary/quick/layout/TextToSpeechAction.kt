/*
 * Provides speech triggers for the handwriting page model and the detail screen model.
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreenModel

internal fun textToSpeechAction(
    pageModel: DictionaryQuickTopPageModel.Handwriting
): () -> Unit = pageModel::onTextToSpeech

/**
 * Implements the function type, so an instance can be passed anywhere a () -> Unit is expected.
 */
internal class TextToSpeechAction(
    private val screenModel: DictionaryQuickDetailScreenModel
) : () -> Unit {
    override fun invoke() {
        screenModel.onTextToSpeech()
    }
}
