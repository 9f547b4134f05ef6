/*
 * Composes support emails and hands them to a mail chooser addressed to support@ plus AppInfo's
 * domain. The subject starts with the app label, the package name and the version name. The body
 * is a string resource followed by a blank line and a device block. The inquiry path and both
 * add-request paths end in sendSupportMail, which sets the ad flag before leaving the app.
 */
package jp.co.valmera.appkit.services;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import app.BaseApplication;

import jp.co.valmera.appkit.R;
import jp.co.valmera.appkit.activities.AppkitActivity;
import jp.co.valmera.appkit.ad.services.AppkitAdService;

import app.camera.surface.SurfaceHelper;

public final class SupportMailer {

    public static final SupportMailer INSTANCE = new SupportMailer();

    public static String getAppVersionInfo() {
        // Label L, package a.b.c and version 1.2 give L(android a.b.c,Ver1.2).
        return BaseApplication.getContext().getString(R.string.appkit_app_label) + "(android " + AppInfo.getPackageName2() + ",Ver" + AppInfo.getVersionName() + ")";
    }

    public static String getDeviceInfo() {
        // The four build fields are joined with no separator.
        String deviceName = Build.BRAND + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        String androidVersion = Build.VERSION.RELEASE;
        String appPackage = AppInfo.getPackageName2();
        // Version name 1.2 and code 34 give 1.2/34; getVersionCode can throw unchecked.
        String appVersion = SurfaceHelper.concatThree(AppInfo.getVersionName(), "/", AppInfo.getVersionCode());
        // The pieces are passed in order with the labels Device:, Android:, App: and Version:,
        // each later label starting on a new line.
        return SurfaceHelper.appendThreeStrings(SurfaceHelper.newBuilderFiveStrings("Device:", deviceName, "\nAndroid:", androidVersion, "\nApp:"), appPackage, "\nVersion:", appVersion);
    }

    public static void sendInquiryEmail() {
        // The inquiry text follows the version info directly, with no space.
        String subject = getAppVersionInfo().concat(BaseApplication.getContext().getString(R.string.appkit_inquiry));
        String body = SurfaceHelper.concatThree(BaseApplication.getContext().getString(R.string.appkit_inquiry_body), "\n\n", getDeviceInfo());
        sendSupportMail(AppkitActivity.Companion.getInstance(), subject, body);
    }

    /**
     * Opens the same chooser for a mail that asks for productName to be added.
     */
    public static void sendAddRequest(String productName) {
        // Uses the current AppkitActivity to start the chooser.
        sendAddRequest(AppkitActivity.Companion.getInstance(), productName);
    }

    /**
     * The same, with the chooser started from the given activity.
     */
    public static void sendAddRequest(Activity activity, String productName) {
        String subject = getAppVersionInfo().concat(productName);
        // productName also fills the ask resource's placeholder.
        String body = SurfaceHelper.concatThree(BaseApplication.getContext().getString(R.string.appkit_add_request_ask, productName), "\n\n", getDeviceInfo());
        sendSupportMail(activity, subject, body);
    }

    private static void sendSupportMail(Activity activity, String subject, String body) {
        AppkitAdService.Companion.getInstance().setPassingAppOpenAd(true);
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps; the address goes in
        // EXTRA_EMAIL.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{SurfaceHelper.concatTwo("support@", AppInfo.domain)});
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.putExtra("android.intent.extra.TEXT", body);
        // The chooser is titled with the subject and is shown on every call.
        Intent chooser = Intent.createChooser(intent, subject);
        activity.startActivity(chooser);
    }
}
