/*
 * Defines the shared cancel menu entry, whose action does nothing and returns Unit.
 */
package jp.co.valmera.appkit.compose;

import jp.co.valmera.appkit.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CancelMenuItem extends AppkitMenuItem {
    /**
     * Mask 1 turns the null label into an empty string, so appkit_cancel supplies the text.
     */
    public static final CancelMenuItem CANCEL = new CancelMenuItem(null, R.string.appkit_cancel, () -> Unit.INSTANCE, 1);

    public CancelMenuItem(String str, int i, Function0 function0, int i2) {
        super(str, i, function0, i2);
    }
}
