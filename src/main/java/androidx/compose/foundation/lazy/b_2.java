/*
 * Composable lambda object that calls one of two LazyDslKt entry points with a fixed set of
 * captured arguments on every invoke(composer, int). Kind 0 reads the arrangement and alignment
 * slots as a vertical arrangement with a horizontal alignment and calls LazyDslKt.b. Any other
 * kind reads them as a horizontal arrangement with a vertical alignment and calls LazyDslKt.f.
 * Every other captured value is passed in constructor order, followed by the composer and the
 * unboxed int.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class b_2 implements Function2 {
    // Selects which of the bundled lambdas invoke() runs.
    public final int kind;
    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues paddingValues;
    public final boolean flag;
    /**
     * Typed as Object because its concrete type depends on kind. Pairing the wrong orientation
     * with a kind throws ClassCastException when invoke() runs, not at construction.
     */
    public final Object arrangement;
    public final Object alignment;
    public final FlingBehavior flingBehavior;
    public final boolean secondFlag;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;
    /**
     * Passed through untouched as the two int arguments ahead of the composer; nothing here reads
     * or changes them.
     */
    public final int flags;
    public final int extraFlags;

    public b_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean flag, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean secondFlag, OverscrollEffect overscrollEffect, Function1 content, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = lazyListState;
        this.paddingValues = paddingValues;
        this.flag = flag;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.secondFlag = secondFlag;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object intArg) {
        switch (kind) {
            case 0: {
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.arrangement;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.alignment;
                Composer composer = (Composer) composerArg;
                // The second invoke argument must be a boxed Integer; a null here throws
                // NullPointerException when it is unboxed.
                int intValue = ((Integer) intArg).intValue();
                return LazyDslKt.b(this.modifier, this.state, this.paddingValues, this.flag, vertical, horizontal, this.flingBehavior, this.secondFlag, this.overscrollEffect, this.content, this.flags, this.extraFlags, composer, intValue);
            }
            default: {
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.arrangement;
                Alignment.Vertical vertical = (Alignment.Vertical) this.alignment;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return LazyDslKt.f(this.modifier, this.state, this.paddingValues, this.flag, horizontal, vertical, this.flingBehavior, this.secondFlag, this.overscrollEffect, this.content, this.flags, this.extraFlags, composer, intValue);
            }
        }
    }
}
