/*
 * Sends the user out of the app: to web pages on the apps host, to the Play Store, or to a share
 * chooser. Every path starts from the current AppkitActivity and first sets the
 * passing-app-open-ad flag on AppkitAdService. The URLs are built from AppInfo's host, package
 * name, package suffix and version code. When no app can handle the intent, a message dialog is
 * shown instead.
 */
package jp.co.valmera.appkit.services;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Collection;

import app.BaseApplication;
import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.activities.AppkitActivity;
import jp.co.valmera.appkit.ad.services.AppkitAdService;

import app.camera.surface.SurfaceHelper;

public final class ExternalLinks {

    /**
     * Shared receiver for the instance methods, which pass it to openUrl.
     */
    public static final ExternalLinks INSTANCE = new ExternalLinks();

    public static void openUrl(ExternalLinks externalLinks, String url) {
        externalLinks.getClass();
        // The flag stays set even if no browser is found below.
        AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
        try {
            // If no app handles ACTION_VIEW for this URI, the catch shows a dialog instead of
            // crashing.
            AppkitActivity.Companion.getInstance().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            DialogMessages.showMessage(R.string.appkit_browser_not_found);
        }
    }

    public static void openPlayStore(String packageName) {
        packageName.getClass();
        AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
        // The referrer ends with this app's package suffix, so package a.b.c appends c.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName + "&hl=ja&referrer=utm_source%affliated_app_" + AppInfo.getPackageSuffix()));
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY; checking up front avoids starting an intent
        // that nothing can handle.
        Collection activities = BaseApplication.getContext().getPackageManager().queryIntentActivities(intent, 65536);
        activities.getClass();
        if (!activities.isEmpty()) {
            AppkitActivity.Companion.getInstance().startActivity(intent);
        } else {
            DialogMessages.showMessage(R.string.appkit_enable_google_play);
        }
    }

    public final void openPrivacyPolicy() {
        String host = AppInfo.appsHost;
        String packageName = AppInfo.getPackageName2();
        String versionCode = AppInfo.getVersionCode();
        openUrl(this, SurfaceHelper.newBuilderFiveStrings("https://", host, "/privacy.html?app_id=", packageName, "&version=").append(versionCode).toString());
    }

    /**
     * The page of the developer's other apps.
     */
    public final void openAppsPage() {
        openUrl(this, "https://" + AppInfo.appsHost + "/android_apps.html?app_id=" + AppInfo.getPackageName2());
    }

    /**
     * The handwriting tips page of this app.
     */
    public final void openTips() {
        openUrl(this, "https://" + AppInfo.appsHost + "/" + AppInfo.getPackageSuffix() + "/tips.html");
    }

    /**
     * Shares the app's title and apps page through the app the user chooses.
     */
    public final void shareApp() {
        AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
        Context context = BaseApplication.getContext();
        // The title, the host and the package name fill the resource's placeholders, in that
        // order.
        String message = context.getString(R.string.appkit_app_share_message, context.getString(R.string.appkit_app_title), AppInfo.appsHost, AppInfo.getPackageName2());
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, message);
        // createChooser makes the user pick an app every time.
        AppkitActivity.Companion.getInstance().startActivity(Intent.createChooser(intent, context.getString(R.string.appkit_share_select_app)));
    }
}
