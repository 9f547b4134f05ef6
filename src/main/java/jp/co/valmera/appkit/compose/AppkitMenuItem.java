package jp.co.valmera.appkit.compose;

import java.util.UUID;

import kotlin.jvm.functions.Function0;

public abstract class AppkitMenuItem {
    public final Function0 action;
    public final String label;
    public final int labelRes;
    public final UUID uuid;

    public AppkitMenuItem(String str, int i, Function0 function0, int i2) {
        // Bit 1 of the mask selects the default label, bit 2 the default label resource
        str = (i2 & 1) != 0 ? "" : str;
        i = (i2 & 2) != 0 ? 0 : i;
        this.label = str;
        this.labelRes = i;
        this.action = function0;
        // Each instance gets a fresh random UUID, so two items with equal label and resource still
        // differ. The static singletons keep one UUID each.
        this.uuid = UUID.randomUUID();
    }
}
