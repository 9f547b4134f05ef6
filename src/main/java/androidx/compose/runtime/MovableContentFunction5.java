/*
 * Adapts MovableContent to a five-argument function of three values, a composer and changed. Kind
 * 0 selects the three-parameter helper, and any other kind selects its receiver variant.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function5;

public final class MovableContentFunction5 implements Function5 {
    public final int kind;
    public final MovableContent content;

    public MovableContentFunction5(MovableContent movableContent, int kind) {
        this.kind = kind;
        this.content = movableContent;
    }

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object first, Object second, Object third, Object composer, Object changedValue) {
        switch (this.kind) {
            case 0:
                // changed is unboxed inside each branch's argument list, so a null or non-Integer
                // value throws while the arguments are evaluated, before the helper runs.
                return MovableContentKt.invokeMovableContentOfThree(this.content, first, second, third, (Composer) composer, ((Integer) changedValue).intValue());
            default:
                return MovableContentKt.invokeMovableContentWithReceiverOfThree(this.content, first, second, third, (Composer) composer, ((Integer) changedValue).intValue());
        }
    }
}
