/*
 * Sets a link-visibility flag held in Compose state back to false when the object is called as a
 * suspend function.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * このクラスは、isLinkをfalseに戻すクラスです。
 *
 * @property isLink    リンクを表示するか
 */
class ResetLinkFlagSecond(
    private val isLink: MutableState<Boolean>,
) {
    /**
     * isLinkを更新し、リンクの表示を終了します。
     *
     * @param scope     コルーチンスコープ
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Composables reading isLink pick up this new value on recomposition.
        isLink.value = false
    }
}
