/*
 * Opens a dictionary search for the stored word in an external browser when a text link is tapped.
 * The word is URL-encoded as UTF-8 and appended to a fixed search URL. An ACTION_VIEW intent is
 * then started from the current AppkitActivity, and if no activity handles it, a browser-not-found
 * message is shown.
 */
package jp.co.valmera.dictionary.layout;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import java.net.URLEncoder;

import app.camera.surface.SurfaceHelper;
import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.activities.AppkitActivity;
import jp.co.valmera.appkit.ad.services.AppkitAdService;
import jp.co.valmera.appkit.services.DialogMessages;

public final class DictionaryLinkListener implements LinkInteractionListener {
	public final int kind;
	public final String query;

	@Override
	public void onClick(LinkAnnotation link) {
		String url;
		int i = kind;
		String word = query;
		try {
			// Kind 0 selects the wiki page URL; 1 and any other value select the Korean dictionary
			// search.
			switch (i) {
				case 0:
					link.getClass();
					// Spaces become plus signs, so "a b" is appended as "a+b".
					url = SurfaceHelper.concatTwo("https://ja.wiktionary.org/wiki/", URLEncoder.encode(word, "UTF-8"));
					// The flag is set before startActivity and stays set even when no browser is
					// found.
					AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
					try {
						AppkitActivity activity = AppkitActivity.Companion.getInstance();
						activity.startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse(url))
						);
					} catch (ActivityNotFoundException e) {
						DialogMessages.showMessage(R.string.appkit_browser_not_found);
					}
					break;
				case 1:
				default:
					link.getClass();
					url = SurfaceHelper.concatTwo("https://krdict.korean.go.kr/m/jpn/searchResult?nation=jpn&nationCode=7&ParaWordNo=&mainSearchWord=", URLEncoder.encode(word, "UTF-8"));
					AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
					try {
						AppkitActivity activity = AppkitActivity.Companion.getInstance();
						activity.startActivity(
								new Intent(Intent.ACTION_VIEW, Uri.parse(url))
						);
					} catch (ActivityNotFoundException e2) {
						DialogMessages.showMessage(R.string.appkit_browser_not_found);
					}
					break;
			}
		} catch (Throwable th) {
			// encode declares a checked exception; the generic helper rethrows it unchanged, so
			// onClick needs no throws clause.
			throw rethrowUnchecked(th);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public DictionaryLinkListener(String query, int kind) {
		this.kind = kind;
		this.query = query;
	}
}
