/*
 * Resets a shared link-visibility flag to false when the object is invoked as a suspend function.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * このクラスは、isLinkをfalseに戻すクラスです。
 *
 * @property isLink    リンクを表示するか
 */
class ResetLinkFlagFirst(
    private val isLink: MutableState<Boolean>,
) {
    /**
     * isLinkを更新し、リンクの表示を終了します。
     *
     * @param scope     コルーチンスコープ
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Since isLink is a Compose MutableState, this write makes composables that read it
        // recompose.
        isLink.value = false
    }
}
