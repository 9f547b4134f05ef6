/*
 * Wraps a DictionaryQuickZhJaModel as a QuickItem that prints with a ZhJa label.
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaModel

data class ZhJaItem(val model: DictionaryQuickZhJaModel): QuickItem() {
    override fun toString(): String = "ZhJa(model=$model)"
}
