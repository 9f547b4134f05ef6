/*
 * Captures every argument of a contextual flow row or column call so the composable can be called
 * again later with a Composer and an Integer. Each constructor fixes the variant: the column
 * constructor sets a to 1 and the row constructor sets it to 0. invoke() then calls
 * ContextualFlowLayoutKt.a for rows or ContextualFlowLayoutKt.d for columns, passing the stored
 * values in that variant's parameter order.
 */
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class b0_2 implements Function2 {

    // 0 for the row variant, 1 for the column variant.
    public final int a;
    public final int b;
    public final Modifier c;
    public final Arrangement.Horizontal e;
    public final Arrangement.Vertical d;
    /**
     * Holds an Alignment.Vertical for rows or an Alignment.Horizontal for columns. It is therefore
     * typed as Object and cast back in invoke().
     */
    public final Object k;
    public final int f;
    public final int g;
    /**
     * Holds the row or column overflow type, cast back to the matching subtype in invoke().
     */
    public final FlowLayoutOverflow l;
    public final Function4 h;
    public final int i;
    public final int j;

    public b0_2(int itemCount, Modifier modifier, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Alignment.Horizontal itemAlignment, int maxItems, int maxLines, ContextualFlowColumnOverflow overflow, Function4 content, int changed, int defaults) {
        this.a = 1;
        this.b = itemCount;
        this.c = modifier;
        this.d = verticalArrangement;
        this.e = horizontalArrangement;
        this.k = itemAlignment;
        this.f = maxItems;
        this.g = maxLines;
        this.l = overflow;
        this.h = content;
        this.i = changed;
        this.j = defaults;
    }

    public b0_2(int itemCount, Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement, Alignment.Vertical itemAlignment, int maxItems, int maxLines, ContextualFlowRowOverflow overflow, Function4 content, int changed, int defaults) {
        this.a = 0;
        this.b = itemCount;
        this.c = modifier;
        this.e = horizontalArrangement;
        this.d = verticalArrangement;
        this.k = itemAlignment;
        this.f = maxItems;
        this.g = maxLines;
        this.l = overflow;
        this.h = content;
        this.i = changed;
        this.j = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0:
                // The row call puts the horizontal arrangement first; the column branch below
                // swaps e and d.
                return ContextualFlowLayoutKt.a(this.b, this.c, this.e, this.d, (Alignment.Vertical) this.k, this.f, this.g, (ContextualFlowRowOverflow) this.l, this.h, this.i, this.j, (Composer) p1, (Integer) p2);
            default:
                return ContextualFlowLayoutKt.d(this.b, this.c, this.d, this.e, (Alignment.Horizontal) this.k, this.f, this.g, (ContextualFlowColumnOverflow) this.l, this.h, this.i, this.j, (Composer) p1, (Integer) p2);
        }
    }
}
