/*
 * Function1 that receives a Long and forwards it, together with the captured
 * SeekableTransitionState, to SeekableTransitionState.c for index 0 or to
 * SeekableTransitionState.b for any other index.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class k implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int $createRef;
    public final SeekableTransitionState state;

    public k(SeekableTransitionState seekableTransitionState, int createRef) {
        this.$createRef = createRef;
        this.state = seekableTransitionState;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.$createRef;
        // The argument is unboxed before the switch, so a null argument throws
        // NullPointerException and a non-Long one throws ClassCastException before either helper
        // runs.
        long longValue = ((Long) obj).longValue();
        switch (index) {
            case 0:
                return SeekableTransitionState.c(this.state, longValue);
            default:
                return SeekableTransitionState.b(this.state, longValue);
        }
    }
}
