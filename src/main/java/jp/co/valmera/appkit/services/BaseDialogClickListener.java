/*
 * Abstract base for dialog button listeners; subclasses supply onClick.
 */
package jp.co.valmera.appkit.services;

import android.content.DialogInterface;

public abstract class BaseDialogClickListener implements DialogInterface.OnClickListener {
}
