/*
 * Shows a plain alert on the current AppkitActivity with one close button, and adds a message only
 * when the resource text is not blank.
 */
package jp.co.valmera.appkit.services;

import androidx.appcompat.app.AlertDialog;

import app.BaseApplication;
import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.activities.AppkitActivity;

import kotlin.text.StringsKt;

public final class DialogMessages {

    public static void showMessage(int messageId) {
        String message;
        // An id of zero or less gives an empty message, so only the close button shows.
        if (messageId > 0) {
            message = BaseApplication.getContext().getString(messageId);
        } else {
            message = "";
        }
        AppkitActivity activity = AppkitActivity.Companion.getInstance();
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        if (!StringsKt.isBlank(message)) {
            dialog.setMessage(message);
        }
        if (!StringsKt.isBlank("")) {
            dialog.setTitle("");
        }
        // A null listener means the button just dismisses the dialog.
        dialog.setPositiveButton(R.string.appkit_close, null);
        dialog.show();
    }
}
