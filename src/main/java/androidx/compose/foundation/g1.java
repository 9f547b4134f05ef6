/*
 * Returns IndicationKt.a() when the stored int a is 0 and OverscrollConfiguration_androidKt.a()
 * for any other value, checked on every invoke.
 */
package androidx.compose.foundation;

import kotlin.jvm.functions.Function0;

public final class g1 implements Function0 {
    public final int a;

    public g1(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke() {
        if (this.a == 0) {
            return IndicationKt.a();
        }
        return OverscrollConfiguration_androidKt.a();
    }
}
