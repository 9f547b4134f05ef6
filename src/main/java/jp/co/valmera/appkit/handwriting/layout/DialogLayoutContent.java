/*
 * Holds a dialog layout, a text and an index so Compose can call them as a two-argument content
 * function. On invoke the first argument is cast to Composer and the second is unboxed from
 * Integer. Kind 0 passes the captured values to updateTitle, and any other kind passes them to
 * updateSubtitle.
 */
package jp.co.valmera.appkit.handwriting.layout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DialogLayoutContent implements Function2 {
    public final int kind;

    public final AppkitHandwritingDialogLayout layout;

    public final String text;

    public final int index;

    public DialogLayoutContent(AppkitHandwritingDialogLayout layout, String text, int index, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.text = text;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        // A null or non-Integer second argument fails here with an exception, before any branch
        // runs.
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return AppkitHandwritingDialogLayout.updateTitle(this.layout, this.text, this.index, composer, intValue);
            default:
                return AppkitHandwritingDialogLayout.updateSubtitle(this.layout, this.text, this.index, composer, intValue);
        }
    }
}
