/*
 * Reports the app's identity and environment values, and keeps a launch counter in
 * AppkitPreferenceService. Most values are recomputed on each access from the application's
 * package info or string resources. appId is the last dot-separated segment of the package name:
 * for a.b.c it is c. Both launch counters are read from preferences once, when the object is first
 * used. The per-version key embeds versionCode, so each version counts from zero.
 */
package jp.co.valmera.appkit.services

import android.content.res.Resources
import androidx.core.content.pm.PackageInfoCompat
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.R
import java.util.Locale
import utils.ResourceColors

/**
 * アプリの情報
 */
object AppkitInfoService {
    /**
     * デバッグモードかどうか
     */
    val isDebug: Boolean = false
    /**
     * アプリを識別する短い ID。
     * パッケージ名の末尾から取得される。
     */
    val appId: String
        get() = packageName2.split(".").last()
    /** このバージョンでの起動回数 */
    private var versionLaunchCount: Int = AppkitPreferenceService.getInt2("app_launch_count_" + versionCode, 0)
    /** 初回起動からの起動回数 */
    private var launchCount: Int = AppkitPreferenceService.getInt2("numberOfLaunch", 0)
    /** パッケージ名 */
    val packageName2: String
        get() = AppkitApplication.getInstance().packageName
    /**
     * Version code of the build.
     *
     * @return The build specific version code.
     * @throws PackageManager.NameNotFoundException
     */
    val versionCode: String
        get() = PackageInfoCompat.getLongVersionCode(AppkitApplication.getInstance().run {
            // Looks up the package info on every access and turns the long version code into a
            // decimal string.
            packageManager.getPackageInfo(packageName, 0)
        }).toString()

    /**
     * Version name of the build.
     */
    val versionName: String
        get() = AppkitApplication.getInstance().run { packageManager.getPackageInfo(packageName, 0).versionName.toString() }

    /**
     * バージョンのラベル。
     */
    val versionLabel: String get() = "Version " + versionName + " " + versionCode + (if (isDebug) " DEBUG" else "")

    /**
     * @return 英語かどうか
     */
    val isEnglish: Boolean get() {
        // Only the language code is compared, so English in any region counts.
        return Locale.getDefault().language.equals("en", ignoreCase = true)
    }

    /** ドメイン */
    val domain: String = ResourceColors.getString(R.string.appkit_domain)
    /** ホスト名 */
    val appsHost: String = "apps.$domain"

    /**
     * シェア用のテキストメッセージを取得する。
     *
     * @return シェア用のテキストメッセージ。
     */
    val shareMessage: String get() = ResourceColors.formatString(R.string.appkit_app_share_message,
        ResourceColors.getText(R.string.appkit_app_title), appsHost, appId)
    /**
     * ディスプレイの幅px
     */
    val displayWidthPixels: Int by lazy {
        // Read once through lazy from the system Resources, so later changes such as rotation are
        // not reflected.
        Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * ディスプレイの高さpx
     */
    val displayHeightPixels: Int by lazy {
        Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * アプリ名
     */
    fun appName(): String = ResourceColors.getString(R.string.appkit_app_label)

    /**
     * 起動回数を加算して保存
     */
    fun incrementLaunchCount() {
        // The increment starts from the in-memory count, which was loaded at initialization, and
        // does not re-read the preferences.
        setLaunchCount(launchCount + 1)
    }

    /**
     * 起動回数を直接設定して保存
     */
    fun setLaunchCount(count: Int) {
        // The field is updated before the write, so the next increment builds on this value even
        // though apply saves asynchronously.
        launchCount = count
        AppkitPreferenceService.putInt2("numberOfLaunch", count)
    }
}
