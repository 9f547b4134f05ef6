/*
 * Sets the shared FragmentRegistry.dialogConfirmed flag to true on any button click; nothing here
 * resets it.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import app.state.FragmentRegistry;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentRegistry.dialogConfirmed = Boolean.TRUE;
    }
}
