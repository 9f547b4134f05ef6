/*
 * Stores the arguments of one of six composable calls in shared untyped slots and replays that
 * call on each invoke(composer, int). Each constructor fills the slots in one call family's
 * layout: the first fixes kind 3 for the checkbox call, and the others take kind from the caller
 * for the lazy-list, picker, card and icon-button calls. invoke() switches on kind, casts each
 * slot back to the type its call expects, and forwards the slots followed by the composer and the
 * unboxed int. A constructor and kind that disagree surface only as a ClassCastException inside
 * invoke().
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.CheckboxColors;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.DatePickerColors;
import androidx.compose.material3.DatePickerFormatter;
import androidx.compose.material3.DatePickerKt;
import androidx.compose.material3.DatePickerState;
import androidx.compose.material3.DateRangePickerKt;
import androidx.compose.material3.DateRangePickerState;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.state.ToggleableState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class c_2 implements Function2 {
    // Selects which of the bundled lambdas invoke() runs; the object slots are cast per kind.
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds the LazyListState for kinds 0 and 1, the Function0 for kind 2 and the default branch,
     * the ToggleableState for kind 3, and the DatePickerState or DateRangePickerState for kinds 4
     * and 5.
     */
    public final Object subject;
    public final Object detail;
    public final boolean flag;
    public final Object style;
    public final Object extraStyle;
    /**
     * Holds the FlingBehavior for the lazy kinds, a MutableInteractionSource for kind 2 and the
     * default branch, the CheckboxColors for kind 3, and the second Function2 for the picker
     * kinds.
     */
    public final Object behavior;
    /**
     * Typed as Object because, depending on kind, it holds a Function1, Function3, Function2,
     * MutableInteractionSource or FocusRequester.
     */
    public final Object content;
    /**
     * In every branch this and extraFlags are passed as the two ints ahead of the composer; they
     * are never read here.
     */
    public final int flags;
    public final int extraFlags;

    /**
     * Always sets kind 3, so its slot layout pairs with the CheckboxKt.c branch. The two strokes
     * go into style and extraStyle, the colors into behavior, and the interaction source into
     * content.
     */
    public c_2(ToggleableState toggleableState, Function0 action, Stroke stroke, Stroke secondStroke, Modifier modifier, boolean flag, CheckboxColors checkboxColors, MutableInteractionSource interactionSource, int flags, int extraFlags) {
        this.kind = 3;
        this.subject = toggleableState;
        this.detail = action;
        this.style = stroke;
        this.extraStyle = secondStroke;
        this.modifier = modifier;
        this.flag = flag;
        this.behavior = checkboxColors;
        this.content = interactionSource;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object intArg) {
        switch (kind) {
            // Reads a vertical arrangement with a horizontal alignment and calls LazyDslKt.d; case
            // 1 swaps both orientations and calls LazyDslKt.a. Both use the values stored by the
            // lazy-list constructor.
            case 0: {
                LazyListState lazyListState = (LazyListState) this.subject;
                PaddingValues paddingValues = (PaddingValues) this.detail;
                Arrangement.Vertical vertical = (Arrangement.Vertical) this.style;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) this.extraStyle;
                FlingBehavior flingBehavior = (FlingBehavior) this.behavior;
                Function1 function1 = (Function1) this.content;
                Composer composer = (Composer) composerArg;
                // The second invoke argument is unboxed the same way in every branch, so it must
                // be a non-null Integer.
                int intValue = ((Integer) intArg).intValue();
                return LazyDslKt.d(this.modifier, lazyListState, paddingValues, this.flag, vertical, horizontal, flingBehavior, function1, this.flags, this.extraFlags, composer, intValue);
            }
            case 1: {
                LazyListState lazyListState = (LazyListState) this.subject;
                PaddingValues paddingValues = (PaddingValues) this.detail;
                Arrangement.Horizontal horizontal = (Arrangement.Horizontal) this.style;
                Alignment.Vertical vertical = (Alignment.Vertical) this.extraStyle;
                FlingBehavior flingBehavior = (FlingBehavior) this.behavior;
                Function1 function1 = (Function1) this.content;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return LazyDslKt.a(this.modifier, lazyListState, paddingValues, this.flag, horizontal, vertical, flingBehavior, function1, this.flags, this.extraFlags, composer, intValue);
            }
            // Card call: subject is the Function0 and content is read as a Function3. The
            // icon-button default reads a Function2 from the same slot, although both come from
            // the Function0-first constructor.
            case 2: {
                Function0 function0 = (Function0) this.subject;
                Shape shape = (Shape) this.detail;
                CardColors cardColors = (CardColors) this.style;
                CardElevation cardElevation = (CardElevation) this.extraStyle;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.behavior;
                Function3 function3 = (Function3) this.content;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return CardKt.f(function0, this.modifier, this.flag, shape, cardColors, cardElevation, mutableInteractionSource, function3, this.flags, this.extraFlags, composer, intValue);
            }
            // Expects the slot layout of the first constructor, the one that sets kind 3 itself.
            case 3: {
                ToggleableState toggleableState = (ToggleableState) this.subject;
                Function0 function0 = (Function0) this.detail;
                Stroke stroke = (Stroke) this.style;
                Stroke secondStroke = (Stroke) this.extraStyle;
                CheckboxColors checkboxColors = (CheckboxColors) this.behavior;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.content;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return CheckboxKt.c(toggleableState, function0, stroke, secondStroke, this.modifier, this.flag, checkboxColors, mutableInteractionSource, this.flags, this.extraFlags, composer, intValue);
            }
            // Kinds 4 and 5 share the picker constructor's layout. They differ only in the state
            // type cast from subject and in the target, DatePickerKt.D or DateRangePickerKt.e. In
            // both calls flag comes after the two Function2 values, not next to modifier.
            case 4: {
                DatePickerState datePickerState = (DatePickerState) this.subject;
                DatePickerFormatter datePickerFormatter = (DatePickerFormatter) this.detail;
                DatePickerColors datePickerColors = (DatePickerColors) this.style;
                Function2 function2 = (Function2) this.extraStyle;
                Function2 secondFunction = (Function2) this.behavior;
                FocusRequester focusRequester = (FocusRequester) this.content;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return DatePickerKt.D(datePickerState, this.modifier, datePickerFormatter, datePickerColors, function2, secondFunction, this.flag, focusRequester, this.flags, this.extraFlags, composer, intValue);
            }
            case 5: {
                DateRangePickerState dateRangePickerState = (DateRangePickerState) this.subject;
                DatePickerFormatter datePickerFormatter = (DatePickerFormatter) this.detail;
                DatePickerColors datePickerColors = (DatePickerColors) this.style;
                Function2 function2 = (Function2) this.extraStyle;
                Function2 secondFunction = (Function2) this.behavior;
                FocusRequester focusRequester = (FocusRequester) this.content;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return DateRangePickerKt.e(dateRangePickerState, this.modifier, datePickerFormatter, datePickerColors, function2, secondFunction, this.flag, focusRequester, this.flags, this.extraFlags, composer, intValue);
            }
            // Any kind other than 0 to 5 ends up here and is read with the icon-button layout of
            // the Function0-first constructor.
            default: {
                Function0 function0 = (Function0) this.subject;
                Shape shape = (Shape) this.detail;
                IconButtonColors iconButtonColors = (IconButtonColors) this.style;
                BorderStroke borderStroke = (BorderStroke) this.extraStyle;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.behavior;
                Function2 function2 = (Function2) this.content;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) intArg).intValue();
                return IconButtonKt.s(function0, this.modifier, this.flag, shape, iconButtonColors, borderStroke, mutableInteractionSource, function2, this.flags, this.extraFlags, composer, intValue);
            }
        }
    }

    /**
     * Lazy-list layout. Kind 0 later casts style to a vertical arrangement and extraStyle to a
     * horizontal alignment; kind 1 expects the opposite orientations.
     */
    public c_2(Modifier modifier, LazyListState lazyListState, PaddingValues paddingValues, boolean flag, Object style, Object extraStyle, FlingBehavior flingBehavior, Function1 content, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.subject = lazyListState;
        this.detail = paddingValues;
        this.flag = flag;
        this.style = style;
        this.extraStyle = extraStyle;
        this.behavior = flingBehavior;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Picker layout for kinds 4 and 5. subject takes either picker state as an Object so that one
     * constructor serves both, and the FocusRequester goes into content.
     */
    public c_2(Object subject, Modifier modifier, DatePickerFormatter datePickerFormatter, DatePickerColors datePickerColors, Function2 function2, Function2 secondFunction, boolean flag, FocusRequester focusRequester, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.modifier = modifier;
        this.detail = datePickerFormatter;
        this.style = datePickerColors;
        this.extraStyle = function2;
        this.behavior = secondFunction;
        this.flag = flag;
        this.content = focusRequester;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * Function0-first layout for kind 2 and the default branch. content is typed as
     * kotlin.Function so it can carry the Function3 the card call casts to or the Function2 the
     * icon-button call casts to.
     */
    public c_2(Function0 function0, Modifier modifier, boolean flag, Shape shape, Object style, Object extraStyle, MutableInteractionSource interactionSource, Function content, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.subject = function0;
        this.modifier = modifier;
        this.flag = flag;
        this.detail = shape;
        this.style = style;
        this.extraStyle = extraStyle;
        this.behavior = interactionSource;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
