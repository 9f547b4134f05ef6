/*
 * Binds a SelectionManager to a two-argument callback. Kind 0 unboxes a Boolean and a Long and
 * passes them with the manager to a static method on SelectionManager. Any other kind passes a
 * Context and a TextContextMenuBuilderScope to a helper.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope;

import kotlin.jvm.functions.Function2;

public final class SelectionManagerFunction2 implements Function2 {
    public final int kind;
    public final SelectionManager selectionManager;

    public SelectionManagerFunction2(SelectionManager selectionManager, int i) {
        this.kind = i;
        this.selectionManager = selectionManager;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return SelectionManager.k(this.selectionManager, ((Boolean) obj).booleanValue(), ((Long) obj2).longValue());
            default:
                // The arguments are swapped here: the second invoke argument is the Context and
                // the first is the builder scope, so callers must supply them in that order.
                return SelectionManager_androidKt.c(this.selectionManager, (Context) obj2, (TextContextMenuBuilderScope) obj);
        }
    }
}
