/*
 * Wraps a Function1 as an InspectorInfo callback. invoke() casts its argument to InspectorInfo and
 * passes it, with the stored function, to OffsetKt.b when kind is 0 and to OffsetKt.d for any
 * other kind.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.platform.InspectorInfo;

import kotlin.jvm.functions.Function1;

public final class z1 implements Function1 {
    // Selects which of the bundled inspector lambdas invoke() runs.
    public final int kind;
    public final Function1 function;

    public z1(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return OffsetKt.b(this.function, (InspectorInfo) obj);
            default:
                return OffsetKt.d(this.function, (InspectorInfo) obj);
        }
    }
}
