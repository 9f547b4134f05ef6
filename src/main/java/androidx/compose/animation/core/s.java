/*
 * Function1 that captures a callback and forwards it, together with the incoming argument, to a
 * SuspendAnimationKt helper. Index 0 expects the callback to be a Function2 and the argument an
 * AnimationScope, while any other index expects a Function1 and a Long. The constructor accepts
 * any Function, so a mismatch only shows up as ClassCastException when invoke() runs.
 */
package androidx.compose.animation.core;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class s implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int $createRef;
    public final Function function;

    public s(Function function, int createRef) {
        this.$createRef = createRef;
        this.function = function;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = this.$createRef;
        Object callback = this.function;
        switch (index) {
            case 0:
                return SuspendAnimationKt.h((Function2) callback, (AnimationScope) obj);
            default:
                return SuspendAnimationKt.e((Function1) callback, (Long) obj);
        }
    }
}
