/*
 * Sends a test suite event for each home tab the pager settles on; the scrolling callbacks are
 * left empty.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.mediationtestsuite.activities.HomeActivity;
import com.google.android.ads.mediationtestsuite.utils.logging.c_2;

import app.util2.AppUtils;
import app.model.HomeTab;

public final class HomeTabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final HomeActivity activity;

    public HomeTabPageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) { }

    @Override
    public final void onPageSelected(int i) {
        // The position indexes the activity's tab list, so it must be within that list's bounds;
        // the tab's view type is passed into the event.
        HomeTab homeTabForPosition = (HomeTab) this.activity.c.c.get(i);
        AppUtils.sendTestSuiteEvent(new c_2(homeTabForPosition.viewType, 0), this.activity);
    }

    @Override
    public final void onPageScrollStateChanged(int i) { }
}
