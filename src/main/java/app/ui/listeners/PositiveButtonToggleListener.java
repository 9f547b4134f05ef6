/*
 * Mirrors a compound button onto a dialog's positive button: checking it enables the button and
 * unchecking it disables the button.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

public final class PositiveButtonToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AlertDialog dialog;

    public PositiveButtonToggleListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.dialog.getButton(-1).setEnabled(z);
    }
}
