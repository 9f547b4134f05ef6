/*
 * Measure policy that passes each measure call to the g1 delegate's measure_3p2s80s, first
 * wrapping the incoming measurables as the single element of a new list, so the delegate receives
 * a list of lists.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class z0_2 implements MeasurePolicy {
    public final g1 delegate;

    public z0_2(g1 delegate) {
        this.delegate = delegate;
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        // The delegate takes the measurables wrapped in a one-element list.
        return this.delegate.measure_3p2s80s(measureScope, CollectionsKt.listOf(list), j);
    }
}
