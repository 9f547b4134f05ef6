/*
 * Builds a keyboard action that ignores its scope and clears focus through the given manager.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

internal fun clearFocusAction(
    focusManager: FocusManager
): (KeyboardActionScope) -> Unit = {
    focusManager.clearFocus()
}
