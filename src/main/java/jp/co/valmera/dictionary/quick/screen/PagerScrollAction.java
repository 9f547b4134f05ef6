/*
 * Click callback for the sentence detail screen's pager. It captures an f0_2 value and the
 * PagerState, and each invoke passes a fresh scroll block over that pager state to i0.r together
 * with the captured f0_2.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.foundation.pager.PagerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.i0;

// Launches a pager scroll in the captured scope; `kind` selects the direction.
public final class PagerScrollAction implements Function0 {
    /**
     * Zero builds the Screen$3$3 block; any other value builds the Screen$3$4 block.
     */
    public final int kind;
    public final f0_2 scope;
    public final PagerState pagerState;

    public PagerScrollAction(f0_2 scope, PagerState pagerState, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                f0_2 coroutineScope = this.scope;
                DictionaryQuickSentenceDetailScreen$Screen$3$3$1$1 action =
                        new DictionaryQuickSentenceDetailScreen$Screen$3$3$1$1(this.pagerState, null);
                // A new block is created on every call, so repeated taps each launch their own
                // block rather than reusing one.
                i0.r(coroutineScope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            default: {
                f0_2 coroutineScope = this.scope;
                DictionaryQuickSentenceDetailScreen$Screen$3$4$1$1 action =
                        new DictionaryQuickSentenceDetailScreen$Screen$3$4$1$1(this.pagerState, null);
                i0.r(coroutineScope, null, null, action, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
