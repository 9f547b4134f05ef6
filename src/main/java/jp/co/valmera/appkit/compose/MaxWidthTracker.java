/*
 * Layout callback that raises a shared integer state to the width of each LayoutCoordinates it
 * receives and never lowers it; both kinds run the same update.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MaxWidthTracker implements Function1 {
    public final MutableIntState maxWidth;
    public final int kind;

    public MaxWidthTracker(MutableIntState maxWidth, int mode) {
        this.kind = mode;
        this.maxWidth = maxWidth;
    }

    // Keeps the largest width measured so far
    @Override
    public final Object invoke(Object arg0) {
        Unit unit;
        int i = this.kind;
        LayoutCoordinates layoutCoordinates = (LayoutCoordinates) arg0;
        switch (i) {
            case 0:
                // Throws NullPointerException on a null argument before the state is touched.
                layoutCoordinates.getClass();
                MutableIntState state = this.maxWidth;
                Integer num = state.getIntValue();
                // The size is a packed long with the width in the high 32 bits, so shifting right
                // by 32 yields the width.
                Integer i2 = (int) (layoutCoordinates.getSize_YbymL2g() >> 32);
                // A stored 120 with a measured 90 leaves 120; a measured 150 stores 150.
                state.setIntValue((num.compareTo(i2) < 0 ? i2 : num).intValue());
                unit = Unit.INSTANCE;
                break;
            default:
                layoutCoordinates.getClass();
                MutableIntState state2 = this.maxWidth;
                Integer num2 = state2.getIntValue();
                Integer i3 = (int) (layoutCoordinates.getSize_YbymL2g() >> 32);
                state2.setIntValue((num2.compareTo(i3) < 0 ? i3 : num2).intValue());
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
