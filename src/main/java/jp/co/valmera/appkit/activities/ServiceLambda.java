/*
 * Adapts AppkitActivity$Content$1$1.settingsLoaded to a Function1 by binding a view model and an
 * activity. The single argument is cast to ServiceResult, so any other type throws
 * ClassCastException.
 */
package jp.co.valmera.appkit.activities;

import jp.co.valmera.appkit.screen.AppkitSplashViewModel;
import jp.co.valmera.appkit.services.ServiceResult;

import kotlin.jvm.functions.Function1;

public final class ServiceLambda implements Function1 {
    public final AppkitSplashViewModel screen;
    public final AppkitActivity activity;

    public ServiceLambda(AppkitActivity appkitActivity, AppkitSplashViewModel appkitSplashViewModel) {
        this.screen = appkitSplashViewModel;
        this.activity = appkitActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // settingsLoaded takes the view model first and the activity second.
        return AppkitActivity$Content$1$1.settingsLoaded(this.screen, this.activity, (ServiceResult) obj);
    }
}
