/*
 * Scrolls a Compose pager, with animation, to the page at index 2 when invoked as a suspend
 * function.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * このクラスは、インデックス2のページにスクロールするクラスです。
 *
 * @property pagerState pagerの状態保持
 */
class ScrollToPageTwoAction(private val pagerState: PagerState) {
    /**
     * インデックス2のページにアニメーション付きでスクロールします。
     *
     * @param scope コルーチンスコープ
     *
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Index 2 is the third page; the call suspends until the animation finishes, so it needs a
        // coroutine.
        pagerState.animateScrollToPage(2)
    }
}
