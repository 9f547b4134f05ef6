package jp.co.valmera.appkit.services;

import jp.co.valmera.appkit.R$string;
import jp.co.valmera.appkit.activities.AppkitActivity;

import kotlin.text.StringsKt;

public final class DialogMessages {

    /**
     * Shows a dialog with the given string resource and a close button. A messageId of zero or
     * less leaves the message empty, so no message text is set.
     */
    public static void showMessage(int messageId) {
        String message;
        if (messageId > 0) {
            message = com.tiktok.appevents.a_2.m(messageId);
        } else {
            message = "";
        }
        AppkitActivity instance = AppkitActivity.instance;
        AppkitActivity activity = com.tiktok.appevents.a_2.k();
        d5.b_2 dialog = new d5.b_2(activity);
        if (!StringsKt.isBlank(message)) {
            dialog.d(message);
        }
        if (!StringsKt.isBlank("")) {
            dialog.b("");
        }
        dialog.a();
        dialog.c(R$string.appkit_close, null);
        dialog.show();
    }
}
