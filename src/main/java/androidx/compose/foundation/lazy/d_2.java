/*
 * Composable lambda object that captures the arguments of one of three composable calls and
 * replays that call on each invoke(composer, int). The lazy-list constructor supplies kind 0,
 * which calls LazyDslKt.e with a vertical arrangement, or kind 1, which calls LazyDslKt.c with a
 * horizontal one. The first constructor fixes kind 2, the icon toggle button layout that the
 * default branch reads. Object slots are cast back per kind, so a constructor and kind that
 * disagree throw ClassCastException inside invoke().
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class d_2 implements Function2 {
    // Selects which of the bundled lambdas invoke() runs; the object slots are cast per kind.
    public final int kind;
    public final Modifier modifier;
    public final Object subject;
    public final Object detail;
    public final boolean flag;
    public final Object style;
    public final Object extraStyle;
    public final Object behavior;
    /**
     * Second boolean. It is passed after the fling behavior in the lazy calls and after modifier
     * in the IconButtonKt.l call.
     */
    public final boolean secondFlag;
    /**
     * Shared by both layouts: the lazy-list content function, or the Function1 that IconButtonKt.l
     * takes as its second argument.
     */
    public final Function1 content;
    public final int flags;
    public final int extraFlags;

    /**
     * Always sets kind 2. In this layout subject holds the Shape instead of a list state, and the
     * Function2 goes into behavior, so these slots mean something different than in the lazy-list
     * layout.
     */
    public d_2(boolean flag, Function1 content, Modifier modifier, boolean secondFlag, Shape shape, IconToggleButtonColors iconToggleButtonColors, BorderStroke borderStroke, MutableInteractionSource interactionSource, Function2 function2, int flags, int extraFlags) {
        this.kind = 2;
        this.flag = flag;
        this.content = content;
        this.modifier = modifier;
        this.secondFlag = secondFlag;
        this.subject = shape;
        this.detail = iconToggleButtonColors;
        this.style = borderStroke;
        this.extraStyle = interactionSource;
        this.behavior = function2;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object intArg) {
        switch (kind) {
            // Kinds 0 and 1 differ only in the orientation of the arrangement and alignment and in
            // the target, LazyDslKt.e or LazyDslKt.c; every other value passes in constructor
            // order.
            case 0: {
                LazyListState lazyListState = (LazyListState) this.subject;
                PaddingValues paddingValues = (PaddingValues) this.detail;
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.style;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.extraStyle;
                FlingBehavior flingBehavior = (FlingBehavior) this.behavior;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return LazyDslKt.e(this.modifier, lazyListState, paddingValues, this.flag, vertical, horizontal, flingBehavior, this.secondFlag, this.content, this.flags, this.extraFlags, composer, intValue);
            }
            case 1: {
                LazyListState lazyListState = (LazyListState) this.subject;
                PaddingValues paddingValues = (PaddingValues) this.detail;
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.style;
                Alignment.Vertical vertical = (Alignment.Vertical) this.extraStyle;
                FlingBehavior flingBehavior = (FlingBehavior) this.behavior;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return LazyDslKt.c(this.modifier, lazyListState, paddingValues, this.flag, horizontal, vertical, flingBehavior, this.secondFlag, this.content, this.flags, this.extraFlags, composer, intValue);
            }
            // Any kind other than 0 or 1 reads the slots with the first constructor's layout.
            default: {
                Shape shape = (Shape) this.subject;
                IconToggleButtonColors iconToggleButtonColors = (IconToggleButtonColors) this.detail;
                BorderStroke borderStroke = (BorderStroke) this.style;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.extraStyle;
                Function2 function2 = (Function2) this.behavior;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                // flag and content come first here, ahead of modifier, and secondFlag follows
                // modifier. This order differs from the lazy calls above.
                return IconButtonKt.l(this.flag, this.content, this.modifier, this.secondFlag, shape, iconToggleButtonColors, borderStroke, mutableInteractionSource, function2, this.flags, this.extraFlags, composer, intValue);
            }
        }
    }

    /**
     * Lazy-list layout. Kind 0 later casts style to a vertical arrangement and kind 1 casts it to
     * a horizontal one; extraStyle takes the matching alignment.
     */
    public d_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean flag, Object style, Object extraStyle, FlingBehavior flingBehavior, boolean secondFlag, Function1 content, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.subject = lazyListState;
        this.detail = paddingValues;
        this.flag = flag;
        this.style = style;
        this.extraStyle = extraStyle;
        this.behavior = flingBehavior;
        this.secondFlag = secondFlag;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
