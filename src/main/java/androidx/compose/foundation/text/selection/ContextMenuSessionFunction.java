/*
 * Holds two no-argument actions, and when given a TextContextMenuSession forwards both actions
 * with the session to a context-menu helper. Kind 0 uses the helper for SelectionManager, and any
 * other kind uses the one for TextFieldSelectionManager.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextMenuSessionFunction implements Function1 {
    public final int kind;
    public final Function0 firstAction;
    public final Function0 secondAction;

    public ContextMenuSessionFunction(Function0 function0, Function0 function02, int i) {
        this.kind = i;
        this.firstAction = function0;
        this.secondAction = function02;
    }

    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Actions keep their constructor order, so swapping them at construction swaps
                // their roles in the helper.
                return SelectionManager_androidKt.k(this.firstAction, this.secondAction, (TextContextMenuSession) obj);
            default:
                return TextFieldSelectionManager_androidKt.a(this.firstAction, this.secondAction, (TextContextMenuSession) obj);
        }
    }
}
