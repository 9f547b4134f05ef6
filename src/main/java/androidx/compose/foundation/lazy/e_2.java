/*
 * Zero-argument lambda object that holds one captured target and, on each invoke(), runs whichever
 * of thirty actions kind selects. Most branches cast target, pass it to one named method and
 * return that method's result. A few do the work inline: returning the target itself, toggling a
 * boolean through a callback, setting a flag before a lifecycle call, checking two state values
 * for null, or saving a value through a Saver. The cast in each branch ties kind to the target's
 * type, so a mismatched pair fails with ClassCastException.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.style.StyleOuterNode;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager_androidKt;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode;
import androidx.compose.material.ripple.AndroidRippleIndicationInstance;
import androidx.compose.material.ripple.AndroidRippleNode;
import androidx.compose.material3.internal.FloatProducer;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.DelegatableNode_androidKt;
import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntSize;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.internal.NavDestinationImpl;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.coroutines.AndroidSQLiteDriverConnectionPool;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;
import androidx.window.core.Version;

import com.fasterxml.jackson.databind.deser.SettableBeanProperty;
import com.fasterxml.jackson.module.kotlin.HasConversionCreatorWrapsSpecifiedBoxDeserializer;
import com.fasterxml.jackson.module.kotlin.KotlinValueInstantiator;
import com.fasterxml.jackson.module.kotlin.NoConversionCreatorBoxDeserializer;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    // Selects which of the bundled lambdas invoke() runs; target is cast per kind.
    public final int kind;
    /**
     * Typed as Object because each kind casts it differently, ranging from LazyListState and Rect
     * to String, Runnable or Callable.
     */
    public final Object target;

    public e_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a((LazyListState) this.target);
            case 1:
                // Returns the captured Rect as is, so this kind acts as a constant supplier.
                return (Rect) this.target;
            case 2:
                androidx.compose.foundation.selection.g_2 toggle = (androidx.compose.foundation.selection.g_2) this.target;
                // Passes the negation of the current a to the callback b, boxed, so each call
                // requests the opposite of the stored value. a itself is not changed here.
                toggle.b.invoke(Boolean.valueOf(!toggle.a));
                return Unit.INSTANCE;
            case 3:
                return StyleOuterNode.c((StyleOuterNode) this.target);
            case 4:
                return TextContextMenuToolbarHandlerNode.a((TextContextMenuToolbarHandlerNode) this.target);
            case 5:
                // Finds the view that hosts the node through requireView and builds an input
                // method manager around it on every call.
                return ComposeInputMethodManager_androidKt.ComposeInputMethodManager(DelegatableNode_androidKt.requireView((androidx.compose.foundation.text.handwriting.e_2) this.target));
            case 6:
                return TextAnnotatedStringNode.c((TextAnnotatedStringNode) this.target);
            case 7:
                return TextStringSimpleNode.b((TextStringSimpleNode) this.target);
            case 8:
                androidx.compose.material.internal.d_2 boundsHolder = (androidx.compose.material.internal.d_2) this.target;
                // True only when both g and h hold non-null values. For example, a non-null
                // IntRect in g with h still null gives false.
                return Boolean.valueOf((IntRect) boundsHolder.g.getValue() != null && (IntSize) boundsHolder.h.getValue() != null);
            case 9:
                return AndroidRippleIndicationInstance.b((AndroidRippleIndicationInstance) this.target);
            case 10:
                return AndroidRippleNode.a((AndroidRippleNode) this.target);
            case 11:
                return PullToRefreshKt.c((FloatProducer) this.target);
            case 12:
                androidx.compose.runtime.retain.a_2 retainedValueStore = (androidx.compose.runtime.retain.a_2) this.target;
                // c is set before onContentEnteredComposition runs on a, so anything reached from
                // that call already sees the flag set.
                retainedValueStore.c = true;
                retainedValueStore.a.onContentEnteredComposition();
                return Unit.INSTANCE;
            case 13:
                androidx.compose.runtime.saveable.f holder = (androidx.compose.runtime.saveable.f) this.target;
                Saver saver = holder.a;
                Object value = holder.d;
                Object saved;
                // With a null value, saving is skipped: kotlin.ranges.a_2.i is called with the
                // message, and null is returned if that call returns normally.
                if (value != null) {
                    // The holder itself is passed as the SaverScope argument, along with its
                    // current value.
                    saved = saver.save(holder, value);
                } else {
                    kotlin.ranges.a_2.i("Value should be initialized");
                    saved = null;
                }
                return saved;
            case 14:
                return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper) this.target);
            case 15:
                return SnapshotStateObserver.a((SnapshotStateObserver) this.target);
            case 16:
                // Kinds 16 and 17 both go through TextForegroundStyle, but on different targets:
                // an a_2 here and a TextForegroundStyle instance in 17.
                return TextForegroundStyle.b((androidx.compose.ui.text.style.a_2) this.target);
            case 17:
                return TextForegroundStyle.a((TextForegroundStyle) this.target);
            case 18:
                return ComposeViewAdapter.b((ComposeViewAdapter) this.target);
            case 19:
                return NavBackStackEntry.a((NavBackStackEntry) this.target);
            case 20:
                // Here the target is a plain String rather than a node.
                return NavDestinationImpl.b((String) this.target);
            case 21:
                // Kinds 21 and 22 both call RoomDatabase, one with a Runnable target and the other
                // with a Callable.
                return RoomDatabase.d((Runnable) this.target);
            case 22:
                return RoomDatabase.b((Callable) this.target);
            case 23:
                return SharedSQLiteStatement.a((SharedSQLiteStatement) this.target);
            case 24:
                return AndroidSQLiteDriverConnectionPool.a((AndroidSQLiteDriverConnectionPool) this.target);
            case 25:
                return FrameworkSQLiteOpenHelper.a((FrameworkSQLiteOpenHelper) this.target);
            case 26:
                return Version.a((Version) this.target);
            case 27:
                return HasConversionCreatorWrapsSpecifiedBoxDeserializer.a((HasConversionCreatorWrapsSpecifiedBoxDeserializer) this.target);
            case 28:
                return KotlinValueInstantiator.a((SettableBeanProperty) this.target);
            // Kind 29 and any value outside 0 to 28 end up here.
            default:
                return NoConversionCreatorBoxDeserializer.a((NoConversionCreatorBoxDeserializer) this.target);
        }
    }
}
