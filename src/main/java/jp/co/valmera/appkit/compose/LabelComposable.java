/*
 * Restart callback shared by two label composables. The first constructor fixes kind 0 and targets
 * BorderLabelText.borderLabel; the second fixes kind 1 and targets DictionaryList.sectionLayout.
 * Both calls receive size, weight, flags, color, background, Composer and text in that order, so
 * the field layout is common and only the target and method differ.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import jp.co.valmera.dictionary.layout.DictionaryList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {
    public final int kind;
    /**
     * Holds a BorderLabelText for kind 0 and a DictionaryList for kind 1; because each constructor
     * sets kind itself, the cast in invoke always matches.
     */
    public final Object target;
    public final float size;
    public final String text;
    public final long color;
    public final long background;
    public final float weight;
    public final int changedFlags;

    public LabelComposable(BorderLabelText borderLabelText, float title, String message, long positiveButton, long negativeButton, float startAlpha, int q10) {
        this.kind = 0;
        this.target = borderLabelText;
        this.size = title;
        this.text = message;
        this.color = positiveButton;
        this.background = negativeButton;
        this.weight = startAlpha;
        this.changedFlags = q10;
    }

    /**
     * Arguments are stored by position, not by name: positiveButton becomes text, negativeButton
     * color, message size, title background and onDismissRequest weight.
     */
    public LabelComposable(DictionaryList dictionaryList, String positiveButton, long negativeButton, float message, long title, float onDismissRequest, int startAlpha) {
        this.kind = 1;
        this.target = dictionaryList;
        this.text = positiveButton;
        this.color = negativeButton;
        this.size = message;
        this.background = title;
        this.weight = onDismissRequest;
        this.changedFlags = startAlpha;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object leftValue, Object rightValue) {
        int i = this.kind;
        Composer composer = (Composer) leftValue;
        int intValue = ((Integer) rightValue).intValue();
        switch (i) {
            case 0:
                BorderLabelText borderLabelText = (BorderLabelText) this.target;
                float f = this.size;
                String str = this.text;
                long j = this.color;
                long j10 = this.background;
                float f10 = this.weight;
                // The forwarded flags are the saved ones with bit 0 set and then normalised; the
                // Composer is the first invoke argument.
                int q10 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                borderLabelText.borderLabel(f, f10, q10, j, j10, (Composer) leftValue, str);
                return Unit.INSTANCE;
            default:
                DictionaryList dictionaryList = (DictionaryList) this.target;
                float f11 = this.size;
                long j11 = this.background;
                float f12 = this.weight;
                long j12 = this.color;
                float f13 = f12;
                long j13 = j11;
                int q11 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                float f14 = f11;
                // Arguments keep the same order as the kind 0 call: size, weight, flags, color,
                // background, composer, text.
                dictionaryList.sectionLayout(f14, f13, q11, j12, j13, (Composer) leftValue, this.text);
                return Unit.INSTANCE;
        }
    }
}
