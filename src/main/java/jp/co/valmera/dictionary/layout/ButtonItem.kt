/*
 * Holds a button's label text and the action to run when it is tapped.
 */
package jp.co.valmera.dictionary.layout

data class ButtonItem(
    val title: String,
    val onClick: () -> Unit,
)
