/*
 * Wraps a DictionaryQuickJaModel as one QuickState case.
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.models.DictionaryQuickJaModel

data class JaQuickItem(
    val model: DictionaryQuickJaModel
) : QuickState() {
    /**
     * Prints the short tag, not the class name.
     */
    override fun toString(): String = "Ja(model=$model)"
}
