/*
 * Restart callback that calls AppkitCameraLayout.PermissionLayout again with the modifier, three
 * packed longs and the float saved when it was built, using the Composer it is given.
 */
package jp.co.valmera.appkit.camera.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OverlayLayoutComposable implements Function2 {
    public final AppkitCameraLayout owner;
    public final Modifier modifier;
    public final long position;
    public final long size;
    public final long padding;
    public final float elevation;
    public final int changedFlags;

    /**
     * Parameter names differ from the fields: corner goes to position, callerScale to size,
     * callerOffset to padding and callerRoundness to elevation.
     */
    public OverlayLayoutComposable(AppkitCameraLayout owner, Modifier callerModifier, long corner, long callerScale, long callerOffset, float callerRoundness, int callerChanged) {
        this.owner = owner;
        this.modifier = callerModifier;
        this.position = corner;
        this.size = callerScale;
        this.padding = callerOffset;
        this.elevation = callerRoundness;
        this.changedFlags = callerChanged;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object leftValue, Object rightValue) {
        Composer composer = (Composer) leftValue;
        ((Integer) rightValue).getClass();
        int i = this.changedFlags;
        AppkitCameraLayout layout = this.owner;
        Modifier modifier = this.modifier;
        long d = this.position;
        long d2 = this.size;
        long d3 = this.padding;
        float f = this.elevation;
        // The forwarded flags are the saved ones with bit 0 set, then normalised by
        // updateChangedFlags.
        layout.PermissionLayout(modifier, d, d2, d3, f, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
        return Unit.INSTANCE;
    }
}
