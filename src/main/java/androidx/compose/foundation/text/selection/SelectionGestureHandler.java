/*
 * Runs the clear-selection gesture loop for a SelectionManager. Each pointer-input invocation
 * builds a fresh gesture block from the manager and the onClearSelection callback, and
 * awaitEachGesture runs that block for every gesture in the pointer-input scope.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

public final class SelectionGestureHandler implements PointerInputEventHandler {
    public final Function0 onClearSelection;
    public final SelectionManager selectionManager;

    public SelectionGestureHandler(SelectionManager selectionManager, Function0 onClearSelection) {
        this.selectionManager = selectionManager;
        this.onClearSelection = onClearSelection;
    }

    public Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        Function0 function0 = this.onClearSelection;
        SelectionManager selectionManager = this.selectionManager;
        SelectionManager$onClearSelectionRequested$1$1 gestureBlock = new SelectionManager$onClearSelectionRequested$1$1(selectionManager, function0, null);
        Object objAwaitEachGesture = ForEachGestureKt.awaitEachGesture(pointerInputScope, gestureBlock, continuation);
        // awaitEachGesture may suspend. Its COROUTINE_SUSPENDED marker is passed back unchanged so
        // the coroutine can resume later, and any other result is reported as Unit.
        return objAwaitEachGesture == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objAwaitEachGesture : Unit.INSTANCE;
    }
}
