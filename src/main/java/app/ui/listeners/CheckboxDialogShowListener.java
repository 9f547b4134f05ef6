/*
 * Keeps an alert dialog's positive button disabled until a checkbox is ticked, and from then on
 * lets the checkbox switch it.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

public final class CheckboxDialogShowListener implements DialogInterface.OnShowListener {
    public final CheckBox checkBox;

    public CheckboxDialogShowListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AlertDialog alertDialog = (AlertDialog) dialogInterface;
        // This runs on show because the dialog's buttons exist only after it is created; -1 is the
        // positive button.
        alertDialog.getButton(-1).setEnabled(false);
        this.checkBox.setOnCheckedChangeListener(new PositiveButtonToggleListener(alertDialog));
    }
}
