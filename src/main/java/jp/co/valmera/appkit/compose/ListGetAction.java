package jp.co.valmera.appkit.compose;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Acts as the per-index content-type function for lazy list rows: it reads the entry at the given
 * index and returns null. Every variant runs identical code, so the variant value never changes
 * the result.
 */
public final class ListGetAction implements Function1 {
    public final int variant;
    public final List items;

    public ListGetAction(List list, int i) {
        this.variant = i;
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // The value read is discarded. An index outside 0 to size-1 throws
                // IndexOutOfBoundsException, and a non-Number argument throws ClassCastException.
                this.items.get(((Number) obj).intValue());
                return null;
            case 1:
                this.items.get(((Number) obj).intValue());
                return null;
            case 2:
                this.items.get(((Number) obj).intValue());
                return null;
            case 3:
                this.items.get(((Number) obj).intValue());
                return null;
            case 4:
                this.items.get(((Number) obj).intValue());
                return null;
            default:
                this.items.get(((Number) obj).intValue());
                return null;
        }
    }
}
