/*
 * Pairs a stored target and a boolean with a three-argument call chosen by kind. Kind 0 passes a
 * Function0 target, a Modifier, a Composer and an Integer to a selection-handle helper. Any other
 * kind passes a State target, a MeasureScope, a Measurable and Constraints to a segmented-button
 * helper.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SelectionHandleComposable implements Function3 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public SelectionHandleComposable(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return AndroidSelectionHandles_androidKt.f((Function0) this.target, this.flag, (Modifier) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                // Constraints arrives boxed as the third argument, so the same Function3 shape
                // serves both a composable call and a measure call.
                return SegmentedButtonKt.d((State) this.target, this.flag, (MeasureScope) obj, (Measurable) obj2, (Constraints) obj3);
        }
    }
}
