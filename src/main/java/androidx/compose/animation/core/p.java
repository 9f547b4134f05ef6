/*
 * Function0 that closes over one AnimationState and passes it to SuspendAnimationKt.d when the
 * index is 0, or to SuspendAnimationKt.j for any other index, returning that helper's result.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class p implements Function0 {
    // Selects which lambda body invoke() runs.
    public final int $createRef;
    public final AnimationState state;

    /**
     * Takes the index first and the state second, the reverse of the neighbouring k and t_2
     * constructors.
     */
    public p(int createRef, AnimationState animationState) {
        this.$createRef = createRef;
        this.state = animationState;
    }

    @Override
    public final Object invoke() {
        int index = this.$createRef;
        AnimationState animationState = this.state;
        switch (index) {
            case 0:
                return SuspendAnimationKt.d(animationState);
            default:
                return SuspendAnimationKt.j(animationState);
        }
    }
}
