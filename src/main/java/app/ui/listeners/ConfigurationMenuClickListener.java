/*
 * Handles the load-ads toolbar item on the configuration detail screen. It shows a loading dialog
 * that can be closed only through its Cancel button and gathers the config of each listed item. It
 * then starts a BatchAdRequestManager over those configs, with a BatchRequestCallback that holds
 * the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.ads.mediationtestsuite.R;
import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.dataobjects.BatchAdRequestManager;

import java.util.HashSet;
import java.util.Iterator;

import app.callbacks.BatchRequestCallback;
import app.model.ConfigurationItemModel;

public final class ConfigurationMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final ConfigurationItemDetailActivity activity;

    public ConfigurationMenuClickListener(ConfigurationItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.gmts_load_ads) {
            int ignored = ConfigurationItemDetailActivity.j;
            ConfigurationItemDetailActivity configurationItemDetailActivity = this.activity;
            Dialog createDialog = new AlertDialog.Builder(configurationItemDetailActivity, R.style.gmts_DialogTheme_FlippedButtonColor)
                    .setTitle(R.string.gmts_loading_ads_title)
                    .setView(R.layout.gmts_dialog_loading)
                    .setCancelable(false)
                    .setNegativeButton(R.string.gmts_button_cancel, new ActivityDialogClickListener(configurationItemDetailActivity, 0))
                    .create();
            createDialog.show();
            // A set is used, so items that share one config add it only once.
            HashSet adUnitsSet = new HashSet<>();
            Iterator it = this.activity.f.iterator();
            while (it.hasNext()) {
                adUnitsSet.add(((ConfigurationItemModel) it.next()).config);
            }
            // The manager is stored in activity.i before c() is called because the Cancel button's
            // ActivityDialogClickListener reads that field when it is clicked.
            configurationItemDetailActivity.i = new BatchAdRequestManager(configurationItemDetailActivity, adUnitsSet, new BatchRequestCallback(26, configurationItemDetailActivity, false, createDialog));
            configurationItemDetailActivity.i.c();
        }
        // True is returned for every item, including any item this handler does nothing with.
        return true;
    }
}
