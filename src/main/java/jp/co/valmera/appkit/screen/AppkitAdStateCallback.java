/*
 * Routes the splash screen's ad load and show results back into AppkitSplashViewModel, and also
 * relays a float into a MutableFloatState. One class serves five callbacks, chosen by kind: 0 and
 * 1 handle interstitial and app-open load results, 2 and 3 handle their show results, and any
 * other kind forwards a Float. A load callback clears the loading flag and cancels the view
 * model's job2. On success it shows the ad with a new callback of kind 2 or 3, so each successful
 * load leads to a matching show callback. Any show outcome other than Showed calls
 * finishAfterDelay.
 */
package jp.co.valmera.appkit.screen;

import android.app.Activity;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.google.firebase.crashlytics.internal.common.x_2;

import jp.co.valmera.appkit.ad.services.AppkitAdAppOpenAdService;
import jp.co.valmera.appkit.ad.services.AppkitAdInterstitialAdService;
import jp.co.valmera.appkit.ad.services.AppkitAdService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.i0;
import kotlinx.coroutines.u1_2;

public final class AppkitAdStateCallback implements Function1 {

    /**
     * Selects the branch of invoke. The types of first, second and the argument depend on it, so a
     * mismatched kind fails with a ClassCastException.
     */
    public final int kind;
    /**
     * For kinds 0 to 3 this is the AppkitSplashViewModel; for any other kind it is the Function1
     * to call with the new float.
     */
    public final Object first;
    /**
     * For kinds 0 to 3 this is the Activity the ad is shown on; for any other kind it is the
     * MutableFloatState to update.
     */
    public final Object second;

    public AppkitAdStateCallback(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    public final Object invoke(Object p1) {
        AppkitSplashViewModel viewModel;
        Activity activity;
        switch (this.kind) {
            case 0:
                viewModel = (AppkitSplashViewModel) this.first;
                activity = (Activity) this.second;
                AppkitAdInterstitialAdService.LoadState loadState = (AppkitAdInterstitialAdService.LoadState) p1;
                // getClass throws NullPointerException on a null load state before any state is
                // changed.
                loadState.getClass();
                MutableState mutableState = viewModel.splashState;
                u1_2 currentJob = viewModel.job2;
                if (currentJob != null) {
                    currentJob.cancel(null);
                }

                UiState state = (UiState) mutableState.getValue();
                // Loading ends whatever the result, and isShowAd is kept; for example
                // UiState(true, false) becomes UiState(false, false).
                mutableState.setValue(new UiState(false, state.isShowAd));

                // A destroyed activity stops here, but only after the loading flag above has
                // already been cleared.
                if (activity.isDestroyed()) {
                    return Unit.INSTANCE;
                }

                switch (loadState) {
                    case Loaded:
                        if (!activity.isDestroyed()) {
                            UiState currentState = (UiState) mutableState.getValue();
                            boolean isLoading = currentState.isLoading;
                            currentState.getClass();
                            // Marks the ad as shown and keeps isLoading, which the update above
                            // has normally just set to false.
                            mutableState.setValue(new UiState(isLoading, true));
                            // Kind 2 sends the interstitial's show result back to this same view
                            // model and activity.
                            AppkitAdService.Companion.getInstance().getSplashInterstitialAd().showAd(activity, new AppkitAdStateCallback(2, viewModel, activity));
                        }
                        break;
                    case Failed:
                        u1_2 retryJob = viewModel.job2;
                        if (retryJob != null) {
                            retryJob.cancel(null);
                        }

                        // On failure the view model's onError work is started and stored in job2,
                        // so the next load callback can cancel it.
                        viewModel.job2 = i0.r(
                                ViewModelKt.getViewModelScope(viewModel),
                                null, null, new AppkitSplashScreenModel$onError$1(viewModel, activity, null), 3
                        );
                        break;
                    default:
                        x_2.o();
                        return null;
                }
                return Unit.INSTANCE;

            case 1:
                viewModel = (AppkitSplashViewModel) this.first;
                activity = (Activity) this.second;
                AppkitAdAppOpenAdService.LoadState loadState1 = (AppkitAdAppOpenAdService.LoadState) p1;
                loadState1.getClass();
                MutableState mutableState1 = viewModel.splashState;
                u1_2 currentAppOpenJob = viewModel.job2;
                if (currentAppOpenJob != null) {
                    currentAppOpenJob.cancel(null);
                }

                UiState state1 = (UiState) mutableState1.getValue();
                mutableState1.setValue(new UiState(false, state1.isShowAd));

                if (activity.isDestroyed()) {
                    return Unit.INSTANCE;
                }

                // Both Available and Loaded lead to showing the ad; every other state takes the
                // failure path, as kind 0 does.
                if (loadState1 == AppkitAdAppOpenAdService.LoadState.Available || loadState1 == AppkitAdAppOpenAdService.LoadState.Loaded) {
                    if (!activity.isDestroyed()) {
                        // Kind 3 sends the app-open ad's show result back here.
                        AppkitAdService.Companion.getInstance().getAppOpenAd().showAd(activity, new AppkitAdStateCallback(3, viewModel, activity));
                    }
                } else {
                    u1_2 retryAppOpenJob = viewModel.job2;
                    if (retryAppOpenJob != null) {
                        retryAppOpenJob.cancel(null);
                    }

                    viewModel.job2 = i0.r(
                            ViewModelKt.getViewModelScope(viewModel),
                            null, null, new AppkitSplashScreenModel$onError$1(viewModel, activity, null), 3
                    );
                }
                return Unit.INSTANCE;

            case 2:
                viewModel = (AppkitSplashViewModel) this.first;
                activity = (Activity) this.second;
                AppkitAdInterstitialAdService.ShowState showState = (AppkitAdInterstitialAdService.ShowState) p1;
                showState.getClass();
                // Only Showed leaves the splash in place; every other show outcome ends it through
                // finishAfterDelay.
                switch (showState) {
                    case Showed:
                        break;
                    default:
                        viewModel.finishAfterDelay(activity);
                        break;
                }

                return Unit.INSTANCE;

            case 3:
                viewModel = (AppkitSplashViewModel) this.first;
                activity = (Activity) this.second;
                AppkitAdAppOpenAdService.ShowState showState1 = (AppkitAdAppOpenAdService.ShowState) p1;
                showState1.getClass();
                switch (showState1) {
                    case Showed:
                        break;
                    default:
                        viewModel.finishAfterDelay(activity);
                        break;
                }

                return Unit.INSTANCE;

            default:
                // The state is written before the callback runs, so the callback sees the new
                // value if it reads state2; for example 0.5f is stored and then passed on.
                Function1 callback = (Function1) this.first;
                MutableFloatState state2 = (MutableFloatState) this.second;
                Float value = (Float) p1;
                state2.setFloatValue(value.floatValue());
                callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
