/*
 * Restart callback that re-enters AppkitCameraLayout.RetakeBar with the position, size, padding
 * and content captured at construction, using the Composer passed to invoke.
 */
package jp.co.valmera.appkit.camera.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OverlayActionComposable implements Function2 {
    public final AppkitCameraLayout owner;
    public final long position;
    public final long size;
    public final long padding;
    public final Function0 content;
    public final int changedFlags;

    public OverlayActionComposable(AppkitCameraLayout owner, long corner, long size, long offset, Function0 onDismiss, int changed) {
        this.owner = owner;
        this.position = corner;
        this.size = size;
        this.padding = offset;
        this.content = onDismiss;
        this.changedFlags = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer target = (Composer) arg0;
        ((Integer) arg1).intValue();
        // Sets bit 0 of the saved flags before updateChangedFlags normalises them; the Integer
        // argument is only cast and is not passed on.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        owner.RetakeBar(position, size, padding, content, target, updated);
        return Unit.INSTANCE;
    }
}
