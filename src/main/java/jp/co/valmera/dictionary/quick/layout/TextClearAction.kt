package jp.co.valmera.dictionary.quick.layout

import androidx.compose.ui.text.input.TextFieldValue
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

/**
 * Empties the text of this pageModel instance; the top screen's clear button goes through
 * DictionaryQuickTopViewModel.clearText, which asks for a review first.
 */
internal fun textClearAction(
    pageModel: DictionaryQuickTopPageModel.Handwriting
): () -> Unit = { pageModel.onTextChanged(TextFieldValue("")) }
