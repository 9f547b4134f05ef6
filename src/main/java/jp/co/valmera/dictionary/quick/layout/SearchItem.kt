/*
 * Holds a bare search word as a QuickItem, printed as Search(word=...).
 */
package jp.co.valmera.dictionary.quick.layout

data class SearchItem(val word: String): QuickItem() {
    override fun toString(): String = "Search(word=$word)"
}
