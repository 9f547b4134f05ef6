/*
 * Holds one recognized character and a kind string as an immutable value.
 */
package jp.co.valmera.appkit.handwriting.model

data class AppkitHandwritingResultModel(
    val character: String,
    val kind: String
)
