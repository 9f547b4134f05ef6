/*
 * Four-argument adapter for contextual flow layout content. It unboxes the index and changed bits,
 * casts the line info and composer, and passes them with the captured content lambda to
 * ContextualFlowLayoutKt.c for id 0 or ContextualFlowLayoutKt.b for any other id.
 */
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

public final class a0_2 implements Function4 {

    // Selects which callback invoke() runs.
    public final int a;
    public final Function4 b;

    public a0_2(Function4 content, int id) {
        this.a = id;
        this.b = content;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int id = this.a;
        int index = (Integer) p1;
        FlowLineInfo info = (FlowLineInfo) p2;
        Composer composer = (Composer) p3;
        int changed = (Integer) p4;
        switch (id) {
            case 0:
                return ContextualFlowLayoutKt.c(this.b, index, info, composer, changed);
            default:
                return ContextualFlowLayoutKt.b(this.b, index, info, composer, changed);
        }
    }
}
