/*
 * Holds start and end tag pairs, s and e, with no method to apply them. NUMBER and ISO reuse the
 * tags of DictionaryMarkupType's N and G, so their spans can't be told apart by tag.
 */
package jp.co.valmera.dictionary.style

class DictionarySummarySpan {
    enum class Type(
        val s: String,
        val e: String,
    ) {
        MIDASHI(
            "<m>",
            "</m>",
        ),
        EIWA_MIDASHI(
            "<em>",
            "</em>",
        ),
        YOMI(
            "<y>",
            "</y>",
        ),
        HINSHI(
            "<s>",
            "</s>",
        ),
        EIWA_HINSHI(
            "<es>",
            "</es>",
        ),
        ENGLISH_HINSHI(
            "<ens>",
            "</ens>",
        ),
        NUMBER(
            "<n>",
            "</n>",
        ),
        ISO(
            "<g>",
            "</g>",
        ),
    }
}
