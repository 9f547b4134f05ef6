/*
 * Builds the body of a DisposableEffect for two screens, chosen by kind. For the history screen it
 * switches the launch view model's UI state on when the view model's showBanner flag is set,
 * clears that flag, and returns an AdBannerDisposableEffect whose dispose undoes the change. For
 * sentence detail it returns a c_2 built from the view model.
 */
package jp.co.valmera.dictionary.quick.screen;

import androidx.compose.runtime.DisposableEffectScope;

import jp.co.valmera.appkit.activities.AppkitActivity;
import jp.co.valmera.appkit.activities.LaunchViewModel;
import jp.co.valmera.appkit.activities.UiState;
import jp.co.valmera.appkit.screen.AppkitScreenViewModel;

import kotlin.jvm.functions.Function1;

// Disposable effects for the history and sentence detail screens; `kind` selects which one.
public final class ActivityEffectLambda implements Function1 {
    public final int kind;
    public final AppkitScreenViewModel owner;

    public ActivityEffectLambda(AppkitScreenViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                DisposableEffectScope scope = (DisposableEffectScope) p1;
                QuickHistoryViewModel viewModelToDispose = (QuickHistoryViewModel) owner;
                // The UI state is updated only when a banner request is pending; this copy passes
                // true where the disposer later passes false.
                if (viewModelToDispose.showBanner) {
                    AppkitActivity companion = AppkitActivity.Companion;
                    AppkitActivity activity = com.tiktok.appevents.a_2.k();
                    LaunchViewModel launchViewModel = activity.getViewModel();
                    UiState uiState = launchViewModel.getUiState();
                    launchViewModel.uiState.setValue(
                            UiState.copy$default(uiState, true, 3)
                    );
                }
                // Clearing the flag means a second run of the effect on the same view model skips
                // the UI state update.
                viewModelToDispose.showBanner = false;
                return new AdBannerDisposableEffect();
            }
            default: {
                DisposableEffectScope scope = (DisposableEffectScope) p1;
                return new com.google.accompanist.permissions.c_2((SentenceDetailViewModel) owner, 2);
            }
        }
    }
}
