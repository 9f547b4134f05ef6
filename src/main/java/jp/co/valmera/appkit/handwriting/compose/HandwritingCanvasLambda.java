/*
 * Captures the arguments of a handwriting canvas composable so Compose can call it later as a
 * two-argument function taking a Composer and an Integer of change flags. The constructor stores
 * all nine values. invoke forwards the eight captured ones in a fixed order, plus the two call
 * arguments, to one of two static functions chosen by kind.
 */
package jp.co.valmera.appkit.handwriting.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HandwritingCanvasLambda implements Function2 {
    /**
     * Selects the target: 0 calls the plain canvas update, and every other value calls the guide
     * variant.
     */
    public final int kind;

    public final Modifier modifier;

    public final AppkitHandwritingCanvasState state;

    public final long strokeWidth;

    public final float radius;

    public final Function1 onChange;

    public final Function1 onDone;

    public final int color;

    public final int mode;

    /**
     * The parameter order is not the field order: kind comes last here, and strokeWidth is a long
     * while radius is a float.
     */
    public HandwritingCanvasLambda(Modifier modifier, AppkitHandwritingCanvasState state, long strokeWidth, float radius, Function1 onChange, Function1 onDone, int color, int mode, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        this.onChange = onChange;
        this.onDone = onDone;
        this.color = color;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return AppkitHandwritingCanvasKt.updateAppkitHandwritingCanvas(this.modifier, this.state, this.strokeWidth, this.radius, this.onChange, this.onDone, this.color, this.mode, (Composer) p1, ((Integer) p2).intValue());
            default:
                return AppkitHandwritingCanvasKt.updateAppkitHandwritingCanvasWithGuide(this.modifier, this.state, this.strokeWidth, this.radius, this.onChange, this.onDone, this.color, this.mode, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
