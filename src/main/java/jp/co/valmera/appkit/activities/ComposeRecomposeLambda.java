/*
 * Re-invokes one of three activity composables chosen by variant, passing the captured changed
 * flags with bit 1 set. Variant 0 calls appOpenAdEffect, 1 calls finishBar, and 2 or any other
 * value calls bannerAdBar.
 */
package jp.co.valmera.appkit.activities;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRecomposeLambda implements Function2 {
    public final int variant;
    public final AppkitActivity activity;
    public final int changedFlags;

    /**
     * The variant is the last constructor argument, coming after the flags.
     */
    public ComposeRecomposeLambda(AppkitActivity appkitActivity, int i, int i2) {
        this.variant = i2;
        this.activity = appkitActivity;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int i = this.changedFlags;
        int i2 = this.variant;
        Unit unit = Unit.INSTANCE;
        AppkitActivity appkitActivity = this.activity;
        Composer composer = (Composer) obj;
        AppkitActivity appkitActivity2 = AppkitActivity.instance;
        switch (i2) {
            case 0:
                appkitActivity.appOpenAdEffect(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 1:
                appkitActivity.finishBar(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            case 2:
                appkitActivity.bannerAdBar(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
            // This makes the same call as case 2, so variants 2 and above behave alike.
            default:
                appkitActivity.bannerAdBar(composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unit;
        }
    }
}
