/*
 * Wraps a DictionaryQuickKoJaModel as one QuickState case.
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaModel

data class KoJaQuickItem(
    val model: DictionaryQuickKoJaModel
) : QuickState() {
    /**
     * Prints the short tag, not the class name.
     */
    override fun toString(): String = "KoJa(model=$model)"
}
