/*
 * Handles a key event for a SelectionManager by copying the selection when the event is a copy
 * shortcut, and returns true only when the copy ran.
 */
package androidx.compose.foundation.text.selection;

import android.view.KeyEvent;

import kotlin.jvm.functions.Function1;

public final class CopyKeyEventHandler implements Function1 {
    public final SelectionManager selectionManager;

    public CopyKeyEventHandler(SelectionManager selectionManager) {
        this.selectionManager = selectionManager;
    }

    public final Object invoke(Object obj) {
        SelectionManager selectionManager;
        // The Compose KeyEvent wrapper is unboxed to the platform KeyEvent that the copy check
        // expects.
        KeyEvent it = ((androidx.compose.ui.input.key.KeyEvent) obj).unbox_impl();
        boolean handled = false;
        // While the manager says copy keys should be ignored, the event is reported as unhandled
        // so it can reach other handlers.
        if (!this.selectionManager.getShouldIgnoreCopyKeyEvent$foundation()) {
            selectionManager = this.selectionManager;
            if (SelectionManager_androidKt.isCopyKeyEvent_ZmokQxo(it)) {
                selectionManager.copy$foundation();
                handled = true;
            }
        }
        return Boolean.valueOf(handled);
    }
}
