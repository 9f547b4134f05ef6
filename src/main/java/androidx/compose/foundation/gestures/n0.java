/*
 * Adapts a ScrollableNode into a no-argument Kotlin function: invoke() passes the stored node to
 * one of two static ScrollableNode helpers, with id 0 calling d and every other id calling b.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function0;

public final class n0 implements Function0 {

    // Selects which callback invoke() runs.
    public final int a;
    public final ScrollableNode b;

    public n0(ScrollableNode scrollableNode, int id) {
        this.a = id;
        this.b = scrollableNode;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return ScrollableNode.d(this.b);
            default:
                return ScrollableNode.b(this.b);
        }
    }
}
