/*
 * Binds a flow overflow state and a line measure policy into a one-argument function of a
 * Placeable. It calls FlowLayoutOverflowState.b for id 0 and FlowLayoutOverflowState.a for any
 * other id, and returns that helper's result.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class a1_2 implements Function1 {

    // Selects which callback invoke() runs.
    public final int a;
    public final FlowLayoutOverflowState b;
    public final FlowLineMeasurePolicy c;

    public a1_2(FlowLayoutOverflowState flowLayoutOverflowState, FlowLineMeasurePolicy flowLineMeasurePolicy, int id) {
        this.a = id;
        this.b = flowLayoutOverflowState;
        this.c = flowLineMeasurePolicy;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Both captured objects are fixed at construction, so one instance always serves the same
        // state and policy pair.
        switch (this.a) {
            case 0:
                return FlowLayoutOverflowState.b(this.b, this.c, (Placeable) p1);
            default:
                return FlowLayoutOverflowState.a(this.b, this.c, (Placeable) p1);
        }
    }
}
