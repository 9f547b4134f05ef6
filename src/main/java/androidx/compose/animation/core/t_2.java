/*
 * Function0 bound to one Transition that returns Transition.c of it for index 0 and Transition.d
 * of it for every other index.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class t_2 implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $createRef;
    public final Transition transition;

    /**
     * The index is stored unchecked; only 0 selects the first helper, and every other value,
     * negative ones included, selects the second.
     */
    public t_2(Transition transition, int createRef) {
        this.$createRef = createRef;
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        int index = this.$createRef;
        Transition transition = this.transition;
        switch (index) {
            case 0:
                return Transition.c(transition);
            default:
                return Transition.d(transition);
        }
    }
}
