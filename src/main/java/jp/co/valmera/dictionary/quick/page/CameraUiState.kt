/*
 * Immutable state of the camera page; the page model replaces it with copies on each change.
 */
package jp.co.valmera.dictionary.quick.page

import jp.co.valmera.dictionary.layout.Item

data class CameraUiState(
    val isSelected: Boolean,
    val isTranslator: Boolean,
    val isTaking: Boolean,
    val isCamera: Boolean,
    val indicatorMessage: String,
    val downloadMessage: String,
    val items: List<Item>
)
