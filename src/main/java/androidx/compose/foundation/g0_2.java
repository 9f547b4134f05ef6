/*
 * Captures seven values and, when invoked with a Modifier, Composer and int, forwards them in
 * field order a through g, followed by those three, to ClickableKt.e.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class g0_2 implements Function3 {
    public final boolean a;
    public final String b;
    public final Role c;
    public final String d;
    public final Function0 e;
    public final Function0 f;
    public final Function0 g;

    /**
     * The last parameter fills d, ahead of e, f and g, so argument order and field order differ.
     */
    public g0_2(final boolean a, final String b, final Role c, final Function0 e, final Function0 f, final Function0 g, final String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Modifier modifier = (Modifier) o;
        final Composer composer = (Composer) o2;
        final int intValue = (int) o3;
        return ClickableKt.e(a, b, c, d, e, f, g, modifier, composer, intValue);
    }
}
