/*
 * Turns a link-visibility flag off by writing false into its MutableState when the object is
 * invoked as a suspend function.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * このクラスは、isLinkをfalseに戻すクラスです。
 *
 * @property isLink    リンクを表示するか
 */
class ResetLinkFlagThird(
    private val isLink: MutableState<Boolean>,
) {
    /**
     * isLinkを更新し、リンクの表示を終了します。
     *
     * @param scope     コルーチンスコープ
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Any composable observing isLink recomposes after this write.
        isLink.value = false
    }
}
