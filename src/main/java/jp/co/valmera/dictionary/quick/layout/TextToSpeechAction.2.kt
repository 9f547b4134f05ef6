package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailViewModel

/**
 * Stands in wherever a () -> Unit is expected and calls onTextToSpeech on each invoke.
 */
internal class TextToSpeechAction(
    private val screenModel: DictionaryQuickDetailViewModel
) : () -> Unit {
    override fun invoke() {
        screenModel.onTextToSpeech()
    }
}
