/*
 * Pairs each markup tag's opening and closing strings, and wraps a value in them.
 */
package jp.mivivia.dictionary.style

enum class DictionaryMarkupType(val start: String, val end: String) {
    
    R("<r>", "</r>"),
    G("<g>", "</g>"),
    L("<l>", "</l>"),
    N("<n>", "</n>"),
    NF("<nf>", "</nf>"),
    BR("<br>", "<br>"), ;
    
    fun markup(value: String): String = "$start$value$end"
}
