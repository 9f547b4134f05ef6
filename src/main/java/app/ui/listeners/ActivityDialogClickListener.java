/*
 * Runs a dialog click action chosen by an int kind that is fixed at construction. The index of the
 * clicked button is ignored, so the same action runs for whichever button the listener is attached
 * to.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.mediationtestsuite.activities.ConfigurationItemDetailActivity;
import com.google.android.ads.mediationtestsuite.activities.HomeActivity;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity host;

    /**
     * The host must be a ConfigurationItemDetailActivity when kind is 0 and a HomeActivity for any
     * other kind, or onClick fails with a ClassCastException.
     */
    public ActivityDialogClickListener(AppCompatActivity appCompatActivity, int i) {
        this.kind = i;
        this.host = appCompatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 cancels the running batch request; any other kind closes the home screen.
        switch (this.kind) {
            case 0:
                ((ConfigurationItemDetailActivity) this.host).i.d();
                return;
            default:
                ((HomeActivity) this.host).finish();
                return;
        }
    }
}
