/*
 * Adapts four single-argument callbacks to Kotlin's Function1. The constructor stores a target
 * object and a kind, and each invoke casts the target and the argument to the types that kind
 * expects, then passes both to a static helper. A kind other than 0, 1 or 2 falls to the default
 * branch, so a wrong kind shows up as a ClassCastException rather than being rejected up front.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.draganddrop.DragAndDropEvent;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.input.EditCommand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForwardingFunction implements Function1 {
    public final Object target;
    public final int kind;

    public ForwardingFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object t1) {
        switch (this.kind) {
            case 0:
                return RecordingInputConnection.a((RecordingInputConnection) this.target, (EditCommand) t1);
            case 1:
                return TextFieldCoreModifierNode.a((TextFieldCoreModifierNode) this.target, (LayoutCoordinates) t1);
            case 2:
                return TextFieldDragAndDropNode_androidKt.a((Function0) this.target, (DragAndDropEvent) t1);
            default:
                // Kind 3 and any unlisted kind end up here, reading the target as a Placeable and
                // the argument as a Placeable.PlacementScope.
                return TextFieldTextLayoutModifierNode.a((Placeable) this.target, (Placeable.PlacementScope) t1);
        }
    }
}
