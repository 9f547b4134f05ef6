/*
 * Holds two floats and passes them, in stored order, to one of four helpers chosen by id. Ids 0
 * and 1 go to offset inspector builders and id 2 to a padding inspector builder, each given an
 * InspectorInfo. Any other id goes to a drawer helper given a DraggableAnchorsConfig.
 */
package androidx.compose.foundation.layout;

import androidx.compose.material.DraggableAnchorsConfig;
import androidx.compose.material.DrawerKt;
import androidx.compose.ui.platform.InspectorInfo;

import kotlin.jvm.functions.Function1;

public final class a2_2 implements Function1 {

    // Selects which callback invoke() runs.
    public final int a;
    public final float b;
    public final float c;

    public a2_2(float first, float second, int id) {
        this.a = id;
        this.b = first;
        this.c = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.a) {
            case 0:
                return OffsetKt.c(this.b, this.c, (InspectorInfo) p1);
            case 1:
                return OffsetKt.a(this.b, this.c, (InspectorInfo) p1);
            case 2:
                return PaddingKt.a(this.b, this.c, (InspectorInfo) p1);
            default:
                return DrawerKt.d(this.b, this.c, (DraggableAnchorsConfig) p1);
        }
    }
}
