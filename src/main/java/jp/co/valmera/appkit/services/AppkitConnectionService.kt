package jp.co.valmera.appkit.services

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.activities.WebViewActivity
import utils.ResourceColors

/**
 * 接続関連の Service
 */
object AppkitConnectionService {

    /**
     * 共有先の種類
     */
    enum class ShareType(val packageName: String) {
        /**
         * shareContent uses a non-blank packageName to target that app directly, and a blank one,
         * as in Others, to show the chooser.
         */
        Twitter("com.twitter.android"),
        Others("")
    }

    /**
     * @param activity
     */
    fun openReview(activity: AppCompatActivity) {
        // The review flow is handed entirely to AppkitReviewService.
        AppkitReviewService.requestReview(activity)
    }

    /**
     * @param activity
     */
    fun openInquiry(activity: Activity) {
        // The ad flag is set and the inquiry mail is sent only inside onSuccess, that is, after
        // the user confirms the dialog.
        AppkitAlertService.showConfirm(activity, message = activity.getString(R.string.appkit_inquiry_ask), onSuccess = {
            AppkitAdService.instance.setPassingAppOpenAd(true)
            SupportMailer.sendInquiryEmail()
        })
    }

    /**
     * 著作権表示を開く
     *
     * @param activity
     */
    fun openCopyright(activity: Activity) {
        // The flag is set before startActivity so that it is already in place when the app is
        // left.
        AppkitAdService.instance.setPassingAppOpenAd(true)
        // WebViewActivity reads the title string resource id and the bundled asset URL under keys
        // that are the ExtraKey enum names.
        activity.startActivity(Intent(activity, WebViewActivity::class.java)
            .putExtra(WebViewActivity.ExtraKey.TITLE_ID.name, R.string.appkit_copyright)
            .putExtra(WebViewActivity.ExtraKey.URL.name, "file:///android_asset/data_html/copyright.html"))
    }

    /**
     * @param context
     * @param uri URI
     */
    fun openCustomTab(context: Context, uri: String, passingAppOpenAd: Boolean = true) {
        // The flag is set to the caller's value before the launch, so it stays set even if the
        // launch fails.
        AppkitAdService.instance.setPassingAppOpenAd(passingAppOpenAd)
        try {
            // If no app can handle the Custom Tabs view intent, launchUrl throws
            // ActivityNotFoundException, which is caught below.
            CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(uri))
        } catch (e: ActivityNotFoundException) {
            // An alert needs an Activity, so from any other Context a missing browser goes
            // unreported.
            if (context is Activity) {
                AppkitAlertService.showMessage(context, R.string.appkit_browser_not_found)
            }
        }
    }

    /**
     * ホームページを開く
     */
    fun openHomepage(context: Context) {
        AppkitAdService.instance.setPassingAppOpenAd(true)
        // Calls openCustomTab with its default passingAppOpenAd, which is true.
        openCustomTab(context, "https://www.homepage.example/")
    }

    /**
     * アプリの公式サイトを開く
     */
    fun openAppsPage(context: Context) {
        AppkitAdService.instance.setPassingAppOpenAd(true)
        openCustomTab(context, "https://" + AppkitInfoService.appsHost + "/android_apps.html?app_id=" + AppkitInfoService.packageName2)
    }

    /**
     * ストアからアプリを開く
     *
     * @param activity
     * @param appId
     */
    fun openPlayStore(activity: Activity, appId: String) {
        AppkitAdService.instance.setPassingAppOpenAd(true)
        // The target appId goes in the query together with a fixed language and a referrer that
        // ends in this app's own short appId.
        val uri = Uri.parse("market://details?id=" + appId
                + "&hl=ja" + "&referrer=utm_source%affliated_app_" + AppkitInfoService.appId)
        val intent = Intent(Intent.ACTION_VIEW, uri)

        // Checking for a handler first avoids the ActivityNotFoundException that startActivity
        // would throw when no store app is present.
        val apps = activity.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (apps.size > 0) {
            activity.startActivity(intent)
        } else {
            AppkitAlertService.showMessage(activity, R.string.appkit_enable_google_play)
        }
    }

    /**
     * ストアからアプリを開く
     */
    fun openPlayStoreFromContext(context: Context, appId: String) {
        AppkitAdService.instance.setPassingAppOpenAd(true)
        val uri = Uri.parse("market://details?id=" + appId
                + "&hl=ja" + "&referrer=utm_source%affliated_app_" + AppkitInfoService.appId)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starting an activity from a Context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        val apps = context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (apps.size > 0) {
            context.startActivity(intent)
        } else {
            // With no Activity to attach an alert to, the message is shown through DialogMessages,
            // which takes no context.
            DialogMessages.showMessage(R.string.appkit_enable_google_play)
        }
    }

    /**
     * @param context
     */
    fun openPrivacyPolicy(context: Context) {
        AppkitAdService.instance.setPassingAppOpenAd(true)
        // The versionCode query parameter is added to the app_id used by openAppsPage.
        openCustomTab(context, "https://" + AppkitInfoService.appsHost + "/privacy.html" +
                "?app_id=" + AppkitInfoService.packageName2 + "&version=" + AppkitInfoService.versionCode)
    }

    /**
     * @param context
     */
    fun openPrivacyPolicyEnglish(context: Context) {
        AppkitAdService.instance.setPassingAppOpenAd(true)
        // Takes the same query as openPrivacyPolicy and only swaps in the English page.
        openCustomTab(context, "https://" + AppkitInfoService.appsHost + "/privacy_en.html" +
                "?app_id=" + AppkitInfoService.packageName2 + "&version=" + AppkitInfoService.versionCode)
    }

    /**
     * 他のアプリにテキストを送ってアプリをシェアする
     */
    fun shareApp(context: Context) {
        AppkitAdService.instance.setPassingAppOpenAd(true)
        // Others plus a null uri yields a text/plain send shown through a chooser titled with the
        // share prompt.
        shareContent(
            context = context,
            type = ShareType.Others,
            title = ResourceColors.getString(R.string.appkit_share_select_app),
            text = AppkitInfoService.shareMessage,
            uri = null
        )
    }

    /**
     * アプリ共有の共通処理。
     * 入力を SEND intent に変換し、必要なら共有先を指定して ACTION_CHOOSER または既定フローで送信する。
     */
    private fun shareContent(
        context: Context,
        type: ShareType,
        title: String,
        text: String,
        uri: Uri?
    ) {
        // The intent is built step by step: target package, MIME type and attachment, text, then
        // flags.
        val intent = Intent(Intent.ACTION_SEND)
        // 共有先パッケージが指定されている場合のみに package を設定する
        if (type.packageName.isNotBlank()) {
            intent.setPackage(type.packageName)
        }

        // 添付画像の有無に応じて MIME, read 権限付与, EXTRA_STREAM を設定する
        if (uri != null) {
            // The MIME type comes from the ContentResolver for the attached URI, so it depends on
            // the provider behind that URI.
            intent.type = context.contentResolver.getType(uri)
            // The read grant lets the receiving app open the content URI that is passed in
            // EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
        } else {
            intent.type = "text/plain"
        }

        // text に渡された共有文字列をそのまま付与する
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // NEW_TASK lets this start from non-Activity contexts. shareApp, for example, passes any
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // 共有先指定がある場合は直接 CHOOSER を飛ばし、指定がない場合は選択シートを出す
        if (type.packageName.isNotBlank()) {
            // There is no catch here, so if the target package has no matching activity, the
            // exception reaches the caller.
            context.startActivity(intent)
        } else {
            // The chooser wraps the send intent and shows title as its heading.
            context.startActivity(Intent.createChooser(intent, title))
        }
    }
}
