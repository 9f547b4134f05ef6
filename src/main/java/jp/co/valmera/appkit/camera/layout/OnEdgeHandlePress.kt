/*
 * Sets the shared isDragging state to true when a press begins, so readers of that state see a
 * drag in progress.
 */
package jp.co.valmera.appkit.camera.layout

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

suspend fun PressGestureScope.onEdgeHandlePress(
    offset: Offset,
    isDragging: MutableState<Boolean>
) {
  isDragging.value = true
}
