/*
 * Wraps a DictionaryQuickKanjiModel as one QuickState case.
 */
package jp.co.valmera.dictionary.quick.layout

import jp.co.valmera.dictionary.quick.models.DictionaryQuickKanjiModel

data class KanjiQuickItem(
    val model: DictionaryQuickKanjiModel
) : QuickState() {
    /**
     * Prints the short tag, not the class name.
     */
    override fun toString(): String = "Kanji(model=$model)"
}
