/*
 * Turns a stored Function3 into a one-argument Function1 over FlowLayoutOverflowState, so one
 * class can stand for twelve different lambdas. The kind given at construction fixes which
 * companion method invoke() forwards to. The argument is cast to FlowLayoutOverflowState and
 * passed on with the stored function, and the companion's result is returned unchanged.
 */
package androidx.compose.foundation.layout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class z implements Function1 {
    // Selects which of the bundled overflow lambdas invoke() runs.
    public final int kind;
    /**
     * Handed unchanged to whichever companion method kind selects; it is never called directly
     * here.
     */
    public final Function3 function;

    public z(Function3 function3, int i) {
        this.kind = i;
        this.function = function3;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kinds 0 to 2 route to ContextualFlowColumnOverflow, 3 to 5 to ContextualFlowRowOverflow
        // and 6 to 8 to FlowColumnOverflow. Kinds 9, 10 and any value outside 0 to 10 route to
        // FlowRowOverflow. An argument that is not a FlowLayoutOverflowState throws
        // ClassCastException.
        switch (kind) {
            case 0:
                return ((ContextualFlowColumnOverflow.Companion) null).a(this.function, (FlowLayoutOverflowState) obj);
            case 1:
                return ((ContextualFlowColumnOverflow.Companion) null).d(this.function, (FlowLayoutOverflowState) obj);
            case 2:
                return ((ContextualFlowColumnOverflow.Companion) null).f(this.function, (FlowLayoutOverflowState) obj);
            case 3:
                return ((ContextualFlowRowOverflow.Companion) null).b(this.function, (FlowLayoutOverflowState) obj);
            case 4:
                return ((ContextualFlowRowOverflow.Companion) null).e(this.function, (FlowLayoutOverflowState) obj);
            case 5:
                return ((ContextualFlowRowOverflow.Companion) null).a(this.function, (FlowLayoutOverflowState) obj);
            case 6:
                return ((FlowColumnOverflow.Companion) null).e(this.function, (FlowLayoutOverflowState) obj);
            case 7:
                return ((FlowColumnOverflow.Companion) null).f(this.function, (FlowLayoutOverflowState) obj);
            case 8:
                return ((FlowColumnOverflow.Companion) null).d(this.function, (FlowLayoutOverflowState) obj);
            case 9:
                return ((FlowRowOverflow.Companion) null).f(this.function, (FlowLayoutOverflowState) obj);
            case 10:
                return ((FlowRowOverflow.Companion) null).a(this.function, (FlowLayoutOverflowState) obj);
            default:
                return ((FlowRowOverflow.Companion) null).d(this.function, (FlowLayoutOverflowState) obj);
        }
    }
}
