package jp.co.valmera.dictionary.quick.screen

import jp.co.valmera.appkit.compose.AppkitNavigation

/**
 * Function object whose invocation calls AppkitNavigation.navigateBack, usable wherever a () ->
 * Unit back callback is expected.
 */
private class DictionaryQuickSentenceDetailScreenOnBack(
    screenModel: SentenceDetailViewModel,
) : () -> Unit {
    override fun invoke() =
        AppkitNavigation.navigateBack()
}
