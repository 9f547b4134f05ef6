package androidx.compose.foundation.gestures;

import androidx.compose.ui.geometry.Offset;

/**
 * Holds an offset, a time in milliseconds and a consumed flag.
 */
public final class p0_2 {
    public final long a;
    public final long b;
    public final boolean c;

    public p0_2(long offset, long timeMillis, boolean consumed) {
        this.a = offset;
        this.b = timeMillis;
        this.c = consumed;
    }

    // Sums the offsets, keeps the later time and ors the consumed flags.
    public final p0_2 a(p0_2 other) {
        // Example: offsets (1,2) and (3,4) at times 10 and 20 combine to (4,6) at time 20.
        return new p0_2(Offset.plus_MK_Hz9U(this.a, other.a), Math.max(this.b, other.b), this.c || other.c);
    }
}
