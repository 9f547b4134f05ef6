/*
 * Runs one of two actions chosen by variant: 0 finishes the activity, and any other value tries to
 * show the app-open ad. The ad is shown only outside the splash state, while no ad is already
 * showing and no pass is flagged.
 */
package jp.co.valmera.appkit.activities;

import jp.co.valmera.appkit.ad.services.AppkitAdService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppOpenAdLambda implements Function0 {
    public final int variant;
    public final AppkitActivity activity;

    public AppOpenAdLambda(AppkitActivity appkitActivity, int i) {
        this.variant = i;
        this.activity = appkitActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        AppkitActivity appkitActivity = this.activity;
        switch (i) {
            case 0:
                AppkitActivity appkitActivity2 = AppkitActivity.instance;
                appkitActivity.finish();
                return Unit.INSTANCE;
            default:
                AppkitActivity appkitActivity3 = AppkitActivity.instance;
                if (!appkitActivity.getViewModel().getUiState().isSplash) {
                    AppkitAdService.Companion companion = AppkitAdService.Companion;
                    if (!companion.getInstance().isShowingAd() && !companion.getInstance().isPassingAppOpenAd()) {
                        // Variant 1 of AppkitActivityCallback hides or restores the primary banner
                        // as the ad's show state changes.
                        companion.getInstance().getAppOpenAd().showAdIfAvailable(appkitActivity, new AppkitActivityCallback(appkitActivity, 1));
                    }
                }
                // The flag is cleared on every non-zero call, whether or not an ad was attempted,
                // so a set pass flag blocks at most one attempt.
                AppkitAdService.Companion.getInstance().setPassingAppOpenAd(false);
                return Unit.INSTANCE;
        }
    }
}
