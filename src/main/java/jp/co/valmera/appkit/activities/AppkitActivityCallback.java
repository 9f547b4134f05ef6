/*
 * Serves three Function1 roles chosen by variant. Variant 0 and the default each take a Context,
 * return a FrameLayout holding a new banner (collapsible or adaptive), and store that banner on
 * the activity. Variant 1 takes an app-open ad ShowState and toggles the primary banner's
 * visibility.
 */
package jp.co.valmera.appkit.activities;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import jp.co.valmera.appkit.R$drawable;
import jp.co.valmera.appkit.ad.services.AppkitAdAppOpenAdService;
import jp.co.valmera.appkit.ad.services.AppkitAdService;
import jp.co.valmera.appkit.ad.views.AppkitAdBannerAdView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppkitActivityCallback implements Function1 {
    public final int variant;
    public final AppkitActivity activity;

    public AppkitActivityCallback(AppkitActivity appkitActivity, int i) {
        this.variant = i;
        this.activity = appkitActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AppkitActivity appkitActivity = this.activity;
        switch (this.variant) {
            case 0:
                Context context = (Context) obj;
                AppkitActivity appkitActivity2 = AppkitActivity.instance;
                // Throws a NullPointerException here if the context is null, before any view is
                // built.
                context.getClass();
                FrameLayout frameLayout = new FrameLayout(context);
                AppkitAdBannerAdView newCollapsibleBannerAdView = AppkitAdService.Companion.getInstance().newCollapsibleBannerAdView(context);
                frameLayout.setBackgroundResource(R$drawable.appkit_ad_background_banner_repeat);
                // The banner keeps its own reported width and height inside the frame, and the
                // frame carries the repeating background.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newCollapsibleBannerAdView.getSize().getWidth(), newCollapsibleBannerAdView.getSize().getHeight());
                // Only the top margin is set; left, right and bottom stay 0.
                layoutParams.setMargins(0, com.google.firebase.b_2.o(10.0f), 0, 0);
                frameLayout.addView(newCollapsibleBannerAdView, layoutParams);
                appkitActivity.secondaryBannerAdView = newCollapsibleBannerAdView;
                return frameLayout;
            case 1:
                AppkitAdAppOpenAdService.ShowState showState = (AppkitAdAppOpenAdService.ShowState) obj;
                AppkitActivity appkitActivity3 = AppkitActivity.instance;
                showState.getClass();
                switch (showState) {
                    case Showed: {
                        View view = appkitActivity.primaryBannerAdView;
                        // primaryBannerAdView stays null until the default branch has built a
                        // banner, so a show state that arrives earlier changes nothing.
                        if (view != null) {
                            // 4 is View.INVISIBLE, which hides the banner but keeps its layout
                            // space, so surrounding content does not move while the ad is shown.
                            view.setVisibility(4);
                        }
                        break;
                    }
                    case Dismissed: {
                        View view2 = appkitActivity.primaryBannerAdView;
                        if (view2 != null) {
                            // 0 is View.VISIBLE, which restores the banner after the ad is
                            // dismissed.
                            view2.setVisibility(0);
                        }
                        break;
                    }
                    // Any other ShowState leaves visibility as it is.
                    default:
                        break;
                }
                return Unit.INSTANCE;
            default:
                Context context2 = (Context) obj;
                AppkitActivity appkitActivity4 = AppkitActivity.instance;
                context2.getClass();
                FrameLayout frameLayout2 = new FrameLayout(context2);
                AppkitAdBannerAdView newAdaptiveBannerAdView = AppkitAdService.Companion.getInstance().newAdaptiveBannerAdView(context2);
                frameLayout2.setBackgroundResource(R$drawable.appkit_ad_background_banner_repeat);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(newAdaptiveBannerAdView.getSize().getWidth(), newAdaptiveBannerAdView.getSize().getHeight());
                layoutParams2.setMargins(0, com.google.firebase.b_2.o(10.0f), 0, 0);
                frameLayout2.addView(newAdaptiveBannerAdView, layoutParams2);
                // This is the view that variant 1 later hides and restores.
                appkitActivity.primaryBannerAdView = newAdaptiveBannerAdView;
                return frameLayout2;
        }
    }
}
