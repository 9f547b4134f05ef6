/*
 * Restart callback serving three composables, chosen by kind: 0 calls
 * AppkitButton.HandwritingClear, 1 calls AppkitButton.HandwritingUndo, and 2 forwards to
 * AndroidCursorHandle_androidKt.e. Fields are reused across kinds, so target, modifier, count and
 * changedFlags hold different things depending on which constructor built the object.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionHandleComposable implements Function2 {
    public final int kind;
    public final Object target;
    /**
     * A Function0 click callback for kinds 0 and 1, and a Modifier for kind 2.
     */
    public final Object modifier;
    public final long position;
    /**
     * The first changed-flag word for kinds 0 and 1, and the x argument for kind 2.
     */
    public final int count;
    public final int changedFlags;

    /**
     * flag is stored as kind; only 0 and 1 match the AppkitButton target, because any other value
     * reaches the default branch, whose OffsetProvider cast throws ClassCastException.
     */
    public SelectionHandleComposable(AppkitButton owner, long position, Function0 clickLeader, int count, int changed, int flag) {
        this.kind = flag;
        this.target = owner;
        this.position = position;
        this.modifier = clickLeader;
        this.count = count;
        this.changedFlags = changed;
    }

    public SelectionHandleComposable(OffsetProvider offsetProvider, Modifier modifier, long position, int x, int y) {
        this.kind = 2;
        this.target = offsetProvider;
        this.modifier = modifier;
        this.position = position;
        this.count = x;
        this.changedFlags = y;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0: {
                AppkitButton button = (AppkitButton) this.target;
                Function0 onClick = (Function0) this.modifier;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                // Bit 0 is set only on the first word; changedFlags goes through as stored.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                button.HandwritingClear(this.position, onClick, composer, updated, this.changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                AppkitButton button = (AppkitButton) this.target;
                Function0 onClick = (Function0) this.modifier;
                Composer composer = (Composer) arg0;
                ((Integer) arg1).getClass();
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.count | 1);
                button.HandwritingUndo(this.position, onClick, composer, updated, this.changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                OffsetProvider target = (OffsetProvider) this.target;
                Modifier modifier = (Modifier) this.modifier;
                Composer composer = (Composer) arg0;
                int intValue = (Integer) arg1;
                // Unlike the other kinds, the Integer argument is unboxed and passed on, and the
                // call's result is returned in place of Unit.
                return AndroidCursorHandle_androidKt.e(target, modifier, this.position, this.count, this.changedFlags, composer, intValue);
            }
        }
    }
}
