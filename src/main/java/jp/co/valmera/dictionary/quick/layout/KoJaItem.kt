/*
 * Wraps a DictionaryQuickKoJaModel as a QuickItem that prints with a KoJa label.
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.models.DictionaryQuickKoJaModel

data class KoJaItem(val model: DictionaryQuickKoJaModel): QuickItem() {
    override fun toString(): String = "KoJa(model=$model)"
}
