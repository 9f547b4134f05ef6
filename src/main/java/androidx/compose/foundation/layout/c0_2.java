/*
 * Cross-axis alignment that places a placeable by an alignment line reported by the wrapped
 * provider. It marks itself as relative to layout direction.
 */
package androidx.compose.foundation.layout;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

public final class c0_2 extends CrossAxisAlignment {
    public final AlignmentLineProvider a;

    public c0_2(AlignmentLineProvider alignmentLineProvider) {
        super(null);
        this.a = alignmentLineProvider;
    }

    @Override // androidx.compose.foundation.layout.CrossAxisAlignment
    public final int align$foundation_layout(int size, int crossSize, LayoutDirection layoutDirection, Placeable placeable, int placeableIndex) {
        int linePosition = this.a.calculateAlignmentLinePosition(placeable);
        // Integer.MIN_VALUE marks a missing alignment line.
        if (linePosition != Integer.MIN_VALUE) {
            int offset = placeableIndex - linePosition;
            return layoutDirection == LayoutDirection.Rtl ? (size - crossSize) - offset : offset;
        }
        // A placeable with no alignment line is placed at position 0.
        return 0;
    }

    @Override // androidx.compose.foundation.layout.CrossAxisAlignment
    public final Integer calculateAlignmentLinePosition$foundation_layout(Placeable placeable) {
        return this.a.calculateAlignmentLinePosition(placeable);
    }

    @Override // androidx.compose.foundation.layout.CrossAxisAlignment
    public final boolean isRelative$foundation_layout() {
        return true;
    }
}
