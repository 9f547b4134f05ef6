/*
 * Wraps a handwriting canvas state so that calling the object like a function reverts the canvas's
 * latest operation.
 */
package jp.co.valmera.appkit.handwriting.layout

import jp.co.valmera.appkit.handwriting.compose.AppkitHandwritingCanvasState

/**
 * このクラスは、キャンバスの取り消し操作を呼び出すクラスです。
 *
 * @property canvasState    キャンバスの状態
 */
class UndoCanvasAction(
    private val canvasState: AppkitHandwritingCanvasState
) {
    /**
     * キャンバスの直前の操作を取り消します。
     *
     */
    operator fun invoke() {
        // The effect stays inside the canvas state.
        canvasState.undo()
    }
}
