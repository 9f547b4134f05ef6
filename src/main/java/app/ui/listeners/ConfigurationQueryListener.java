/*
 * Narrows the detail activity's ad-unit list adapter, held in its g field, to the entries that
 * match the search text, on every change and on submit.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;

import app.ui.adapter.AdUnitFilter;
import app.ui.adapter.AdUnitListAdapter;

public final class ConfigurationQueryListener implements SearchView.OnQueryTextListener {
    public final ConfigurationItemDetailActivity activity;

    public ConfigurationQueryListener(ConfigurationItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        AdUnitListAdapter adUnitListAdapter = this.activity.g;
        new AdUnitFilter(adUnitListAdapter).filter(str);
        // False leaves SearchView to do its default handling; each call builds a fresh
        // AdUnitFilter over the same adapter.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        AdUnitListAdapter adUnitListAdapter = this.activity.g;
        new AdUnitFilter(adUnitListAdapter).filter(str);
        return false;
    }
}
