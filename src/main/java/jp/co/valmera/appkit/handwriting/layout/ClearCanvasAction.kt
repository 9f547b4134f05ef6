/*
 * Wraps a handwriting canvas state so that calling the object like a function clears the whole
 * canvas.
 */
package jp.co.valmera.appkit.handwriting.layout

import jp.co.valmera.appkit.handwriting.compose.AppkitHandwritingCanvasState

/**
 * このクラスは、キャンバスの全消去操作を呼び出すクラスです。
 *
 * @property canvasState    キャンバスの状態
 */
class ClearCanvasAction(
    private val canvasState: AppkitHandwritingCanvasState
) {
    /**
     * キャンバスを全消去します。
     *
     */
    operator fun invoke() {
        // All effects live in the canvas state.
        canvasState.clear()
    }
}
