/*
 * Cleanup that runs when the history screen's effect leaves composition. It destroys the
 * activity's secondary banner view, drops the reference, and writes a UI state copy with false
 * where the effect set true.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.runtime.DisposableEffectResult;

import jp.co.valmera.appkit.activities.AppkitActivity;
import jp.co.valmera.appkit.activities.LaunchViewModel;
import jp.co.valmera.appkit.activities.UiState;
import jp.co.valmera.appkit.ad.views.AppkitAdBannerAdView;

public final class AdBannerDisposableEffect implements DisposableEffectResult {

    @Override
    public final void dispose() {
        AppkitActivity companion = AppkitActivity.Companion;
        AppkitActivity activity = com.tiktok.appevents.a_2.k();

        AppkitAdBannerAdView bannerAdView = activity.secondaryBannerAdView;
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        // The field is cleared whether or not a view was present, so the activity never keeps a
        // destroyed view.
        activity.secondaryBannerAdView = null;

        LaunchViewModel launchViewModel = activity.getViewModel();
        UiState currentUiState = launchViewModel.getUiState();
        launchViewModel.uiState.setValue(UiState.copy$default(currentUiState, false, 3));
    }
}
