/*
 * Insets padding node whose insets are computed by a function of the view's shared
 * WindowInsetsHolder. On attach it gets or creates the holder for the view, registers as an
 * accessor, applies the computed insets, and then stores the holder. On detach it unregisters from
 * the stored holder.
 */
package androidx.compose.foundation.layout;

import android.view.View;

import androidx.compose.ui.node.DelegatableNode_androidKt;

import kotlin.jvm.functions.Function1;

public final class a3_2 extends InsetsPaddingModifierNode {
    public Function1 a;
    public WindowInsetsHolder b;

    public a3_2(WindowInsets windowInsets) {
        super(windowInsets);
    }

    @Override
    public final void onAttach() {
        View view = DelegatableNode_androidKt.requireView(this);
        WindowInsetsHolder orCreateFor = WindowInsetsHolder.Companion_2.getOrCreateFor(view);
        orCreateFor.incrementAccessors(view);
        update((WindowInsets) this.a.invoke(orCreateFor));
        this.b = orCreateFor;
        super.onAttach();
    }

    @Override
    public final void onDetach() {
        View view = DelegatableNode_androidKt.requireView(this);
        WindowInsetsHolder windowInsetsHolder = this.b;
        if (windowInsetsHolder != null) {
            windowInsetsHolder.decrementAccessors(view);
        }
        super.onDetach();
    }
}
