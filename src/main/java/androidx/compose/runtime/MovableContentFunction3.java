/*
 * Adapts MovableContent to a three-argument function of (parameter, composer, changed). Kind 0
 * selects the plain form of the one-parameter helper, and any other value selects its receiver
 * form.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;

public final class MovableContentFunction3 implements Function3 {
    public final int kind;
    public final MovableContent content;

    public MovableContentFunction3(MovableContent movableContent, int kind) {
        this.kind = kind;
        this.content = movableContent;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object parameter, Object composer, Object changedValue) {
        // Unboxed before the switch, so a null or non-Integer changed fails before either helper
        // runs.
        int changed = ((Integer) changedValue).intValue();
        switch (this.kind) {
            case 0:
                return MovableContentKt.invokeMovableContentOfOne(this.content, parameter, (Composer) composer, changed);
            default:
                return MovableContentKt.invokeMovableContentWithReceiverOfOne(this.content, parameter, (Composer) composer, changed);
        }
    }
}
