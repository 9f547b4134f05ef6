/*
 * Handwriting callback whose role is set by the index given at construction. Index 0 forwards each
 * new TextFieldValue to Handwriting.onTextChanged. Any other index turns a Context into the view
 * returned by getOrCreateHandwritingView.
 */
package jp.co.valmera.dictionary.quick.layout;

import android.content.Context;

import androidx.compose.ui.text.input.TextFieldValue;

import jp.co.valmera.dictionary.quick.page.Handwriting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldCallback implements Function1 {
    public final int index;
    public final Handwriting handwriting;

    public TextFieldCallback(Handwriting handwriting, int i) {
        this.index = i;
        this.handwriting = handwriting;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                TextFieldValue it = (TextFieldValue) obj;
                this.handwriting.onTextChanged(it);
                return Unit.INSTANCE;
            default:
                // Every non-zero index reaches this branch, which expects a Context argument.
                Context it2 = (Context) obj;
                return this.handwriting.getOrCreateHandwritingView(it2);
        }
    }
}
