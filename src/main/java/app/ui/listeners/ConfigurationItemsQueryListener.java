/*
 * Filters the adapter reached through the search activity's a field by the search text, both on
 * every change and on submit.
 */
package app.ui.listeners;

import androidx.appcompat.widget.SearchView;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemsSearchActivity;

import app.ui.adapter.AdUnitFilter;

public final class ConfigurationItemsQueryListener implements SearchView.OnQueryTextListener {
    public final ConfigurationItemsSearchActivity activity;

    public ConfigurationItemsQueryListener(ConfigurationItemsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        new AdUnitFilter(this.activity.a.adapter).filter(str);
        // Returning false lets SearchView carry on with its default handling; a new AdUnitFilter
        // is built for every call.
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        new AdUnitFilter(this.activity.a.adapter).filter(str);
        return false;
    }
}
