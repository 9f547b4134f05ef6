/*
 * Gathers app identity from the Android context: the launch count from preferences, the domain
 * string and its apps host, the package name and its last segment, the version code and name, the
 * screen size, and whether any purchase product ids are configured. The static fields run when the
 * class first loads, so BaseApplication's context and PreferenceStore must already be usable by
 * then. The version lookups rethrow the package manager's checked exception without declaring it.
 */
package jp.co.valmera.appkit.services;

import androidx.core.content.pm.PackageInfoCompat;

import app.BaseApplication;
import jp.co.valmera.appkit.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class AppInfo {

    /**
     * Read once at class load, so later writes to numberOfLaunch don't update it.
     */
    public static int launchCount = PreferenceStore.getPreferences().getInt("numberOfLaunch", 0);

    public static final String domain = BaseApplication.getContext().getString(R.string.appkit_domain);

    /**
     * A domain d gives the host apps.d, which ExternalLinks uses to build its links and share
     * text.
     */
    public static final String appsHost = "apps.".concat(domain);

    public static String getPackageName2() {
        String packageName = BaseApplication.getContext().getPackageName();
        packageName.getClass();
        return packageName;
    }

    /**
     * Display width in pixels, read on the first getValue and cached after that.
     */
    public static final Lazy packageInfoLazy = LazyKt.lazy(() -> BaseApplication.getContext().getResources().getDisplayMetrics().widthPixels);

    public static final Lazy shortPackageLazy = LazyKt.lazy(() -> BaseApplication.getContext().getResources().getDisplayMetrics().heightPixels);

    public static String getPackageSuffix() {
        // Takes the last dot-separated segment: a.b.c gives c, and a name with no dot comes back
        // whole.
        return (String) CollectionsKt.last(StringsKt.split(getPackageName2(), new String[]{"."}, false, 0));
    }

    public static String getVersionCode() {
        try {
            return String.valueOf(PackageInfoCompat.getLongVersionCode(BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0)));
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    public static String getVersionName() {
        try {
            return String.valueOf(BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0).versionName);
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    public static final boolean hasPurchaseProducts;

    static {
        String[] productIds = BaseApplication.getContext().getResources().getStringArray(R.array.appkit_purchase_product_ids);
        productIds.getClass();
        // True when the array holds at least one id, even a blank one.
        hasPurchaseProducts = !ArraysKt.toList(productIds).isEmpty();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
