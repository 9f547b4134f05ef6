/*
 * Turns a captured index into a two-argument composable function for previews. invoke casts the
 * first argument to Composer and unboxes the second as the change flags. By kind it then calls the
 * thanks page preview (0), the request page preview (1) or the handwriting layout preview (any
 * other value).
 */
package jp.co.valmera.appkit.handwriting.layout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DialogLayoutKtContent implements Function2 {
    public final int kind;

    public final int index;

    public DialogLayoutKtContent(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                return AppkitHandwritingDialogLayoutKt.thanksPagePreviewRecompose(this.index, composer, intValue);
            case 1:
                return AppkitHandwritingDialogLayoutKt.requestPagePreviewRecompose(this.index, composer, intValue);
            default:
                return AppkitHandwritingLayoutKt.handwritingLayoutPreviewRecompose(this.index, composer, intValue);
        }
    }
}
