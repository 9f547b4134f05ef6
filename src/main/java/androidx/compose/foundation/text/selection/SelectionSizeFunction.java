/*
 * Keeps a Density and a MutableState and passes them to one of four helpers by kind. Kinds 0 and 1
 * go to SelectionManager_androidKt, and kinds 2 and up go to TextFieldSelectionManager_androidKt.
 * Kinds 0 and 3 and up take a DpSize, while kinds 1 and 2 take a Function0.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpSize;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SelectionSizeFunction implements Function1 {
    public final int kind;
    public final Density density;
    public final MutableState state;

    public SelectionSizeFunction(Density density, MutableState mutableState, int i) {
        this.kind = i;
        this.density = density;
        this.state = mutableState;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SelectionManager_androidKt.b(this.density, this.state, (DpSize) obj);
            case 1:
                return SelectionManager_androidKt.j(this.density, this.state, (Function0) obj);
            case 2:
                return TextFieldSelectionManager_androidKt.j(this.density, this.state, (Function0) obj);
            default:
                // Every kind above 2 lands here, so an unexpected kind expects a DpSize argument
                // rather than failing on the kind itself.
                return TextFieldSelectionManager_androidKt.f(this.density, this.state, (DpSize) obj);
        }
    }
}
