/*
 * Defines the shared share menu entry, which calls ExternalLinks.shareApp when tapped.
 */
package jp.co.valmera.appkit.compose;

import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.services.ExternalLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareMenuItem extends AppkitMenuItem {
    /**
     * Mask 1 turns the null label into an empty string, so appkit_share supplies the text.
     */
    public static final ShareMenuItem SHARE = new ShareMenuItem(null, R.string.appkit_share, () -> {
        ExternalLinks.INSTANCE.shareApp();
        return Unit.INSTANCE;
    }, 1);

    public ShareMenuItem(String str, int i, Function0 function0, int i2) {
        super(str, i, function0, i2);
    }
}
