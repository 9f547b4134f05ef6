/*
 * Adapts a FloatDecayAnimationSpec to DecayAnimationSpec; vectorize() ignores the converter it
 * receives and wraps the stored spec in a new a0_2 on each call.
 */
package androidx.compose.animation.core;

public final class d_2 implements DecayAnimationSpec {
    public final FloatDecayAnimationSpec spec;

    public d_2(FloatDecayAnimationSpec floatDecayAnimationSpec) {
        this.spec = floatDecayAnimationSpec;
    }

    @Override // androidx.compose.animation.core.DecayAnimationSpec
    public final VectorizedDecayAnimationSpec vectorize(TwoWayConverter twoWayConverter) {
        return new a0_2(this.spec);
    }
}
