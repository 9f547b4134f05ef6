/*
 * Adapts MovableContent to a four-argument function of (first, second, composer, changed). Kind 0
 * calls the two-parameter helper, and any other kind calls its receiver variant, passing first and
 * second through in order.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function4;

public final class MovableContentFunction4 implements Function4 {
    public final int kind;
    public final MovableContent content;

    public MovableContentFunction4(MovableContent movableContent, int kind) {
        this.kind = kind;
        this.content = movableContent;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object first, Object second, Object composer, Object changedValue) {
        // Unboxing here throws on a null or non-Integer changed before any helper is called.
        int changed = ((Integer) changedValue).intValue();
        switch (this.kind) {
            case 0:
                return MovableContentKt.invokeMovableContentOfTwo(this.content, first, second, (Composer) composer, changed);
            default:
                return MovableContentKt.invokeMovableContentWithReceiverOfTwo(this.content, first, second, (Composer) composer, changed);
        }
    }
}
