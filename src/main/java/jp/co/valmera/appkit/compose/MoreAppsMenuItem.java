/*
 * Defines the shared recommended-apps menu entry, which opens the apps page through ExternalLinks
 * when tapped.
 */
package jp.co.valmera.appkit.compose;

import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.services.ExternalLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoreAppsMenuItem extends AppkitMenuItem {
    /**
     * Mask 1 blanks the null label, so the appkit_recommended_app resource is the only text.
     */
    public static final MoreAppsMenuItem MORE_APPS = new MoreAppsMenuItem(null, R.string.appkit_recommended_app, () -> {
        ExternalLinks.INSTANCE.openAppsPage();
        return Unit.INSTANCE;
    }, 1);

    public MoreAppsMenuItem(String str, int i, Function0 function0, int i2) {
        super(str, i, function0, i2);
    }
}
