/*
 * Immutable top-screen state: selected page index and any pending recognition request.
 */
package jp.co.valmera.dictionary.quick.screen

import jp.co.valmera.appkit.services.RecognitionRequest

data class UiState (
    val selectedTabIndex: Int,
    val recognitionRequest: RecognitionRequest?,
)
