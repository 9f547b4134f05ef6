/*
 * Wraps two no-argument callbacks in one Function0: the stored index selects the body and $ctx
 * supplies its single argument. Index 0 treats the context as an f0_2 and hands it to
 * InfiniteTransition$run$1$1.d, and every other index casts it to SeekableTransitionState, so a
 * context of the wrong type throws ClassCastException.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.f0_2;

public final class g_2 implements Function0<Object> {
    // Selects which lambda body invoke() runs.
    public final int $createRef;
    public final Object $ctx;

    public g_2(Object ctx, int createRef) {
        this.$createRef = createRef;
        this.$ctx = ctx;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int index = this.$createRef;
        Object obj = this.$ctx;
        switch (index) {
            case 0:
                return InfiniteTransition$run$1$1.d((f0_2) obj);
            default:
                return SeekableTransitionState.a((SeekableTransitionState) obj);
        }
    }
}
