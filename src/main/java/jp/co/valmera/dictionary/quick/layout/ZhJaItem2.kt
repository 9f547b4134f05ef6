/*
 * Wraps a DictionaryQuickZhJaModel as a QuickState, which toString labels "ZhJa".
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.models.DictionaryQuickZhJaModel

data class ZhJaItem2(
    val model: DictionaryQuickZhJaModel
) : QuickState() {
    override fun toString(): String = "ZhJa(model=$model)"
}
