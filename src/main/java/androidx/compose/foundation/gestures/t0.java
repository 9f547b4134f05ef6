/*
 * Wraps one of three TransformableStateKt transform callbacks as a four-argument Kotlin function.
 * invoke() casts the arguments to Offset, Float, Offset and Float, unboxes the floats, and passes
 * them with the captured target. Ids 0 and 1 treat the target as a Function3; any other id treats
 * it as a State.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class t0 implements Function4 {

    // Selects which callback invoke() runs.
    public final int a;
    /**
     * Typed as Object because its real type depends on the id.
     */
    public final Object b;

    public t0(Object target, int id) {
        this.a = id;
        this.b = target;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.a) {
            case 0:
                return TransformableStateKt.b((Function3) this.b, (Offset) p1, ((Float) p2).floatValue(), (Offset) p3, ((Float) p4).floatValue());
            case 1:
                return TransformableStateKt.a((Function3) this.b, (Offset) p1, ((Float) p2).floatValue(), (Offset) p3, ((Float) p4).floatValue());
            default:
                return TransformableStateKt.c((State) this.b, (Offset) p1, ((Float) p2).floatValue(), (Offset) p3, ((Float) p4).floatValue());
        }
    }
}
