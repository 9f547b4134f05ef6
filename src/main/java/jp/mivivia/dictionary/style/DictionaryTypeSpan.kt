/*
 * Lists markup span kinds, each pairing an opening tag string with its matching closing tag.
 */
package jp.mivivia.dictionary.style

/**
 * Each closing tag is its opening tag with a slash added after the opening bracket.
 */
enum class DictionaryTypeSpan(val sTag: String, val eTag: String){
    LINK("<l>","</l>"),
    NUMBER("<n>", "</n>"),
    SQUARE("<s>", "</s>"),
    ROUND("<r>", "</r>"),
    OUTLINE("<o>", "</o>"),
    CIRCLE("<c>", "</c>"),
    G("<g>", "</g>"),
    U("<u>", "</u>"),
    RT("<rt>", "</rt>"),
    J("<j>", "</j>")
}
