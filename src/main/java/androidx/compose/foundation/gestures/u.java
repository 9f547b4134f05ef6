/*
 * Zero-argument Kotlin function that calls one of eleven DragGestureDetectorKt helpers, chosen by
 * the id fixed at construction, and returns the helper's result. Ids 0 through 9 each have their
 * own case, and every other id, not only 10, falls to the last case.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class u implements Function0 {

    // Selects which callback invoke() runs.
    public final int a;

    public u(int id) {
        this.a = id;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return DragGestureDetectorKt.k();
            case 1:
                return DragGestureDetectorKt.n();
            case 2:
                return DragGestureDetectorKt.c();
            case 3:
                return DragGestureDetectorKt.b();
            case 4:
                return DragGestureDetectorKt.l();
            case 5:
                return DragGestureDetectorKt.d();
            case 6:
                return DragGestureDetectorKt.s();
            case 7:
                return DragGestureDetectorKt.f();
            case 8:
                // This helper and the default one return a primitive boolean, which is boxed to
                // fit invoke()'s Object return type.
                return Boolean.valueOf(DragGestureDetectorKt.e());
            case 9:
                return DragGestureDetectorKt.h();
            default:
                return Boolean.valueOf(DragGestureDetectorKt.a());
        }
    }
}
