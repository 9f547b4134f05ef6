/*
 * Wraps a DictionaryQuickKanjiModel as a QuickItem, which toString labels "Kanji".
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModel

data class KanjiItem(
    val model: DictionaryQuickKanjiModel
) : QuickItem() {
    override fun toString(): String = "Kanji(model=$model)"
}
