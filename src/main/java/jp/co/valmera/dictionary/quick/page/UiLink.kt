/*
 * Compose state outside UiState; drawMaxStrokes flags the max-strokes dialog.
 */
package jp.co.valmera.dictionary.quick.page

import androidx.compose.runtime.MutableState

data class UiLink(
    internal var drawMaxStrokes: MutableState<Boolean>,
)
