/*
 * Wraps the page model's clear method as a bound no-argument callback.
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel

internal fun drawClearAction(
    pageModel: DictionaryQuickTopPageModel.Handwriting
): () -> Unit = pageModel::clear
