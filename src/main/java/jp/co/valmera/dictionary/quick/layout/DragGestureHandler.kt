/*
 * A pointer-input handler that runs Compose drag detection but reacts to no drag movement.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * ドラッグジェスチャーを処理するクラス
 */
object DragGestureHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // The callback gets the pointer change and drag offset, and ignores both.
        detectDragGestures { _, _ ->

        }
    }
}
