/*
 * Wraps a DictionaryQuickJaModel as a QuickItem, which toString labels "Ja".
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaModel

data class JaItem(
    val model: DictionaryQuickJaModel
) : QuickItem() {
    override fun toString(): String = "Ja(model=$model)"
}
