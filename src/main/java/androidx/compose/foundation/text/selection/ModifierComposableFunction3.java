/*
 * Turns a stored manager into a composable Modifier transform taking a Modifier, a Composer and an
 * Integer. Kind 0 casts the manager to SelectionManager and any other kind casts it to
 * TextFieldSelectionManager, then passes it with the three arguments to the matching static
 * helper.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

public final class ModifierComposableFunction3 implements Function3 {
    public final int kind;
    public final Object manager;

    public ModifierComposableFunction3(Object obj, int i) {
        this.kind = i;
        this.manager = obj;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                // A manager of the wrong type for its kind throws ClassCastException on the first
                // invoke, not at construction.
                return SelectionManager_androidKt.d((SelectionManager) this.manager, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return TextFieldSelectionManager_androidKt.c((TextFieldSelectionManager) this.manager, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
