/*
 * Turns a one-argument block into a two-argument node updater. Kind 0 routes to
 * Updater.initLambda, and any other kind routes to Updater.reconcileLambda.
 */
package androidx.compose.runtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpdaterFunction2 implements Function2 {
    public final int kind;
    public final Function1 block;

    public UpdaterFunction2(Function1 function1, int kind) {
        this.kind = kind;
        this.block = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object node, Object unit) {
        switch (this.kind) {
            case 0:
                // The second argument must be Unit or null; anything else fails the cast.
                return Updater.initLambda(this.block, node, (Unit) unit);
            default:
                return Updater.reconcileLambda(this.block, node, (Unit) unit);
        }
    }
}
