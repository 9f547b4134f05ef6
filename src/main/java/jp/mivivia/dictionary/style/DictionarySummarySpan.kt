/*
 * Groups tag pairs for summary fields such as headwords, readings, parts of speech, numbers and
 * codes.
 */
package jp.mivivia.dictionary.style

class DictionarySummarySpan {

    enum class Type(val s: String, val e: String) {
        MIDASHI("<m>", "</m>"),
        EIWA_MIDASHI("<em>", "</em>"),
        YOMI("<y>", "</y>"),
        HINSHI("<s>", "</s>"),
        EIWA_HINSHI("<es>", "</es>"),
        ENGLISH_HINSHI("<ens>", "</ens>"),
        NUMBER("<n>", "</n>"),
        ISO("<g>", "</g>"),
    }
}
