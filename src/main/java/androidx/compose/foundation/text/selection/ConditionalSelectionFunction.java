/*
 * Binds a target object and two booleans to a one-argument callback. Kind 0 reads the target as an
 * OffsetProvider and passes it, both flags and a SemanticsPropertyReceiver to a selection-handle
 * helper. Every other kind reads the target as an IntSize and passes it, the flags and a
 * DraggableAnchorsConfig to a swipe-to-dismiss helper.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.gestures.DraggableAnchorsConfig;
import androidx.compose.material3.SwipeToDismissBoxKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.IntSize;

import kotlin.jvm.functions.Function1;

public final class ConditionalSelectionFunction implements Function1 {
    public final int kind;
    public final Object target;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ConditionalSelectionFunction(Object obj, boolean z, boolean z2, int i) {
        this.kind = i;
        this.target = obj;
        this.firstFlag = z;
        this.secondFlag = z2;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return AndroidSelectionHandles_androidKt.h((OffsetProvider) this.target, this.firstFlag, this.secondFlag, (SemanticsPropertyReceiver) obj);
            default:
                // The flags keep the same order in both branches, firstFlag then secondFlag, so
                // swapping them at construction swaps them for either helper.
                boolean z = this.firstFlag;
                boolean z2 = this.secondFlag;
                return SwipeToDismissBoxKt.b((IntSize) this.target, z, z2, (DraggableAnchorsConfig) obj);
        }
    }
}
