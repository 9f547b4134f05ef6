/*
 * Builds help menu entries that either set a Compose state to true or open the tips page through
 * ExternalLinks.
 */
package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.MutableState;

import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.services.ExternalLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HelpMenuItem extends AppkitMenuItem {
    /**
     * Mask 1 blanks the null label, so appkit_inquiry supplies the text.
     */
    public HelpMenuItem(MutableState mutableState) {
        super(null, R.string.appkit_inquiry, () -> {
            mutableState.setValue(true);
            return Unit.INSTANCE;
        }, 1);
    }

    /**
     * Mask 2 zeroes the resource id, leaving the passed string as the only label.
     */
    public HelpMenuItem(String str) {
        super(str, 0, () -> {
            ExternalLinks.INSTANCE.openTips();
            return Unit.INSTANCE;
        }, 2);
    }

    public HelpMenuItem(String str, int i, Function0 function0, int i2) {
        super(str, i, function0, i2);
    }
}
