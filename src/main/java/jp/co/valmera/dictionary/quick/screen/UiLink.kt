/*
 * Groups the visibility flags for the app menu and recognition dialog.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.runtime.MutableState

data class UiLink(
    val appMenu: MutableState<Boolean>,
    val recognitionRequest: MutableState<Boolean>,
)
