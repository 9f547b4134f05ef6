package jp.co.valmera.appkit.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that draws one menu row again by calling AppkitMenu.menuItemLayout with
 * the captured item, font weight, colour, click handler and flags. Compose calls it with a
 * Composer and an Integer, and the Integer is ignored.
 */
public final class MenuItemComposable implements Function2 {
    public final AppkitMenu content;
    public final AppkitMenuItem menuItem;
    public final FontWeight fontWeight;
    public final long color;
    public final Function0 onClick;
    /**
     * The changed bitmask from the first call; bit 1 is set on it before reuse.
     */
    public final int changed;
    public final int flags;

    public MenuItemComposable(AppkitMenu appkitMenu, AppkitMenuItem appkitMenuItem, FontWeight fontWeight, long j, Function0 function0, int i, int i2) {
        this.content = appkitMenu;
        this.menuItem = appkitMenuItem;
        this.fontWeight = fontWeight;
        this.color = j;
        this.onClick = function0;
        this.changed = i;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // updateChangedFlags converts the saved mask for a re-run, and OR-ing in 1 sets the force
        // bit so the row recomposes instead of skipping.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        this.content.menuItemLayout(this.menuItem, this.fontWeight, this.color, this.onClick, composer, updateChangedFlags, this.flags);
        return Unit.INSTANCE;
    }
}
