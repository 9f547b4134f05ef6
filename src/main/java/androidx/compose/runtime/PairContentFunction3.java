/*
 * Lets a four-argument content function be called as a three-argument one of (pair, composer,
 * changed). Kind 0 chooses invokeWithPair, and any other kind chooses invokeWithReceiverPair.
 */
package androidx.compose.runtime;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PairContentFunction3 implements Function3 {
    public final int kind;
    public final Function4 content;

    public PairContentFunction3(Function4 function4, int kind) {
        this.kind = kind;
        this.content = function4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object pair, Object composer, Object changedValue) {
        int changed = ((Integer) changedValue).intValue();
        switch (this.kind) {
            case 0:
                // pair must be a kotlin.Pair or null; any other type fails the cast before content
                // is reached.
                return MovableContentKt.invokeWithPair(this.content, (Pair) pair, (Composer) composer, changed);
            default:
                return MovableContentKt.invokeWithReceiverPair(this.content, (Pair) pair, (Composer) composer, changed);
        }
    }
}
