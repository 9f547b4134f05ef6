/*
 * Captures the arguments of a clickable modifier call and, when invoked with a Modifier, Composer
 * and int, passes them in field order a through h, followed by those three, to ClickableKt.d.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class f0_2 implements Function3 {
    public final boolean a;
    public final String b;
    public final Role c;
    public final String d;
    public final Function0 e;
    public final Function0 f;
    public final boolean g;
    public final Function0 h;

    /**
     * Parameter order differs from field order: the seventh argument becomes d and the eighth g,
     * so callers must follow this signature, not the field list.
     */
    public f0_2(final boolean a, final String b, final Role c, final Function0 e, final Function0 f, final Function0 h, final String d, final boolean g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final Modifier modifier = (Modifier) o;
        final Composer composer = (Composer) o2;
        final int intValue = (int) o3;
        return ClickableKt.d(a, b, c, d, e, f, g, h, modifier, composer, intValue);
    }
}
