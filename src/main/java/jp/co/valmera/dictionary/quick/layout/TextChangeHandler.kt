/*
 * Builds an onValueChange callback that passes each TextFieldValue to the page model unchanged,
 * selection included.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.ui.text.input.TextFieldValue
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

internal fun textChangeHandler(
    pageModel: DictionaryQuickTopPageModel.Handwriting
): (TextFieldValue) -> Unit = { value ->
    pageModel.onTextChanged(value)
}
