/*
 * Pairs an Int unicode value with an optional ivs string, which Java callers may omit.
 */
package jp.co.valmera.dictionary.service

data class KanjiInfo @JvmOverloads constructor(
    val unicode: Int,
    val ivs: String = "",
)
