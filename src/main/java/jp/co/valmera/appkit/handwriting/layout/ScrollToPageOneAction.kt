/*
 * Moves a Compose pager to the page at index 1 with an animated scroll, callable as a suspend
 * function.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

/**
 * このクラスは、インデックス1のページにスクロールするクラスです。
 * 
 * @property pagerState pagerの状態保持
 */
class ScrollToPageOneAction(private val pagerState: PagerState) {
    /**
     * インデックス1のページにアニメーション付きでスクロールします。
     * 
     * @param scope コルーチンスコープ
     * 
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Index 1 is the second page; the call suspends until the scroll animation ends, so it
        // must run inside a coroutine.
        pagerState.animateScrollToPage(1)
    }
}
