/*
 * Builds a single-line MarkupTextView for a DictionaryLabelSource entry from the Context it is
 * invoked with. The index set at construction picks the text: 0 shows the entry's primaryMarkup
 * field and any other value shows secondaryMarkup(). Each call makes a new view that cuts
 * overflowing text at its end with an ellipsis.
 */
package jp.co.valmera.dictionary.quick.layout;

import android.content.Context;
import android.text.TextUtils;

import markup.MarkupTextView;

import kotlin.jvm.functions.Function1;

public final class MarkupFieldFactory implements Function1 {
    public final int index;
    public final DictionaryLabelSource source;

    public MarkupFieldFactory(DictionaryLabelSource dictionaryLabelSource, int i) {
        this.index = i;
        this.source = dictionaryLabelSource;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any index other than 0 falls to the default branch, so 1 and -1 both show the secondary
        // markup.
        switch (this.index) {
            case 0:
                Context it = (Context) obj;
                MarkupTextView markupTextView = new MarkupTextView(it);
                markupTextView.setMarkupText(this.source.entry.primaryMarkup);
                markupTextView.setEllipsize(TextUtils.TruncateAt.END);
                markupTextView.setMaxLines(1);
                return markupTextView;
            default:
                Context it2 = (Context) obj;
                MarkupTextView markupTextView2 = new MarkupTextView(it2);
                markupTextView2.setMarkupText(this.source.entry.secondaryMarkup());
                markupTextView2.setEllipsize(TextUtils.TruncateAt.END);
                markupTextView2.setMaxLines(1);
                return markupTextView2;
        }
    }
}
