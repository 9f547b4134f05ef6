/*
 * Dictionary content sources, used to pick which attribution line is shown.
 */
package jp.co.valmera.dictionary.layout

object DictionaryLicense {
    enum class License {
        Unneeded,
        ValmeRa,
        Wiktionary,
        NationalKorean,
    }
}
