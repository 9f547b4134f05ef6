/*
 * Restarts one of two activity bar composables with captured arguments. Variant 0 calls statusBar
 * and any other value calls navigationBar, each with the stored long, the stored float and the
 * changed flags.
 */
package jp.co.valmera.appkit.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFloatLambda implements Function2 {
    public final int variant;
    public final AppkitActivity activity;
    public final int changedFlags;
    public final float size;
    public final long timestamp;

    /**
     * The constructor takes the float before the long and the variant last, while the calls pass
     * the long first.
     */
    public ComposeFloatLambda(AppkitActivity appkitActivity, float f, long j, int i, int i2) {
        this.variant = i2;
        this.activity = appkitActivity;
        this.size = f;
        this.timestamp = j;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int i = this.changedFlags;
        float f = this.size;
        long j = this.timestamp;
        int i2 = this.variant;
        AppkitActivity appkitActivity = this.activity;
        Composer composer = (Composer) obj;
        switch (i2) {
            case 0:
                AppkitActivity appkitActivity2 = AppkitActivity.instance;
                // Bit 1 is set on the captured flags before updateChangedFlags adjusts them for
                // the repeated call.
                appkitActivity.statusBar(j, f, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                AppkitActivity appkitActivity3 = AppkitActivity.instance;
                appkitActivity.navigationBar(j, f, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
