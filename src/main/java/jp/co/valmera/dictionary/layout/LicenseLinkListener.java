/*
 * Opens a fixed license page in an external browser when a text link is tapped. The ad service's
 * passing-app-open-ad flag is set first, then an ACTION_VIEW intent is started from the current
 * AppkitActivity. If no activity can handle it, a browser-not-found message is shown.
 */
package jp.co.valmera.dictionary.layout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.activities.AppkitActivity;
import jp.co.valmera.appkit.ad.services.AppkitAdService;
import jp.co.valmera.appkit.services.DialogMessages;

public final class LicenseLinkListener implements LinkInteractionListener {
	public final int kind;

	@Override
	public void onClick(LinkAnnotation link) {
		// Kind 0, 1 and any other value all take the same steps with the same URL, so kind does
		// not change the outcome.
		switch (kind) {
			case 0:
				// getClass throws NullPointerException when link is null, before any side effect
				// happens.
				link.getClass();
				AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
				try {
					AppkitActivity activity = AppkitActivity.Companion.getInstance();
					activity.startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("https://creativecommons.org/licenses/by-sa/3.0/"))
					);
				} catch (ActivityNotFoundException e) {
					DialogMessages.showMessage(R.string.appkit_browser_not_found);
				}
				break;
			case 1:
			default:
				link.getClass();
				AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
				try {
					AppkitActivity activity = AppkitActivity.Companion.getInstance();
					activity.startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("https://creativecommons.org/licenses/by-sa/3.0/"))
					);
				} catch (ActivityNotFoundException e) {
					DialogMessages.showMessage(R.string.appkit_browser_not_found);
				}
				break;
		}
	}

	public LicenseLinkListener(int kind) {
		this.kind = kind;
	}
}
