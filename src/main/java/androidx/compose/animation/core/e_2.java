/*
 * Implements Easing as one class whose curve is picked by the stored index: transform() passes the
 * fraction unchanged to one of six EasingFunctionsKt helpers for indexes 0 to 5 and to EasingKt.a
 * for every other value.
 */
package androidx.compose.animation.core;

public final class e_2 implements Easing {
    // Selects which easing curve transform() applies.
    public final int $createRef;

    public e_2(int createRef) {
        this.$createRef = createRef;
    }

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        int index = this.$createRef;
        float fraction = f;
        switch (index) {
            case 0:
                return EasingFunctionsKt.a(fraction);
            case 1:
                return EasingFunctionsKt.e(fraction);
            case 2:
                return EasingFunctionsKt.f(fraction);
            case 3:
                return EasingFunctionsKt.b(fraction);
            case 4:
                return EasingFunctionsKt.d(fraction);
            case 5:
                return EasingFunctionsKt.c(fraction);
            // Negative indexes and anything above 5 land here, so no index is ever rejected.
            default:
                return EasingKt.a(fraction);
        }
    }
}
