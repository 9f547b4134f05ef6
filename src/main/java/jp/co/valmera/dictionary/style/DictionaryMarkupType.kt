/*
 * markup wraps text in a tag pair: G.markup("a") gives "<g>a</g>", and BR puts "<br>" on both
 * sides.
 */
package jp.co.valmera.dictionary.style

enum class DictionaryMarkupType(val start: String, val end: String) {
    R("<r>", "</r>"),
    G("<g>", "</g>"),
    L("<l>", "</l>"),
    N("<n>", "</n>"),
    NF("<nf>", "</nf>"),
    BR("<br>", "<br>"),
    ;

    fun markup(value: String): String {
        return start + value + end
    }
}
