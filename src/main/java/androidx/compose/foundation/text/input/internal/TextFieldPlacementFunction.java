/*
 * Defers a placement step of a TextFieldCoreModifierNode until a Placeable.PlacementScope is
 * available. The node, an x offset, a measured Placeable and the MeasureScope are captured at
 * construction, and invoke passes them with the scope to one of two static helpers on the node's
 * class. Kind 0 selects the first helper, and any other kind selects the second.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

public final class TextFieldPlacementFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Placeable placeable;
    public final TextFieldCoreModifierNode node;
    public final MeasureScope scope;
    public final int xOffset;

    public TextFieldPlacementFunction(TextFieldCoreModifierNode node, int xOffset, Placeable placeable, MeasureScope scope, int kind) {
        this.kind = kind;
        this.node = node;
        this.xOffset = xOffset;
        this.placeable = placeable;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return TextFieldCoreModifierNode.b(this.node, this.xOffset, this.placeable, this.scope, (Placeable.PlacementScope) obj);
            default:
                return TextFieldCoreModifierNode.c(this.node, this.xOffset, this.placeable, this.scope, (Placeable.PlacementScope) obj);
        }
    }
}
