/*
 * Insets-consuming node that reports the union of the insets already consumed and the insets
 * stored in its field a.
 */
package androidx.compose.foundation.layout;

public final class d3_2 extends InsetsConsumingModifierNode {
    public WindowInsets a;

    @Override // androidx.compose.foundation.layout.InsetsConsumingModifierNode
    public final WindowInsets calculateInsets(WindowInsets consumedInsets) {
        return WindowInsetsKt.union(consumedInsets, this.a);
    }
}
