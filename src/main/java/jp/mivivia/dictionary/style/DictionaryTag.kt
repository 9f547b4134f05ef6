/*
 * Defines a fixed set of markup tags as enum constants, each holding its literal opening and
 * closing strings, grouped under one singleton object.
 */
package jp.mivivia.dictionary.style

object DictionaryTag {
    // s: opening tag, e: closing tag
    enum class Type(val s: String, val e: String) {
        MIDASHI("<m>", "</m>"),
        YOMI("<y>", "</y>"),
        DICTIONARY("<d>", "</d>"),
        LINK("<l>", "</l>"),
        NUMBER("<n>", "</n>"),
        SQUARE("<s>", "</s>"),
        ROUND("<r>", "</r>"),
        OUTLINE("<o>", "</o>"),
        CIRCLE("<c>", "</c>"),
        G("<g>", "</g>"),
        U("<u>", "</u>"),
        RT("<rt>", "</rt>"),
        J("<j>", "</j>"),
    }
}
