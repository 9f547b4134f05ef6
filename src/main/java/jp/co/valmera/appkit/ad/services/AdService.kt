/*
 * Holds the app's ad settings in one singleton. initialize stores the application context and
 * configures the Mobile Ads SDK; it must run first, because the preference flags and unit-id
 * lookups read that context. Each ad spot is a Triple of report label, release string resource and
 * demo string resource; selectUnitId picks one by debug state, and lazy holders cache the result.
 * getSplashInterstitialStatus combines purchase state, a mode string resource and the persisted
 * isUsed and isExplained flags. The latest*Code fields are set from ad callbacks, such as those in
 * SplashAdActivity, and getDebugInfo reports them as text.
 */
package jp.co.valmera.appkit.ad.services

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import jp.co.valmera.appkit.ad.R
import debug.DebugChecker
import jp.co.valmera.appkit.services.PurchaseService

object AdService {

    /**
     * This is null until initialize runs. Before then the preference properties throw on !!, while
     * selectUnitId and getDebugInfo return "".
     */
    private var appContext: Context? = null

    private object InitListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus?) {
            // nop
        }
    }

    /**
     * Persisted in the default shared preferences and set when the explanation dialog finishes,
     * which turns later "AfterEx" launches from Explain into DoShow. apply() writes in the
     * background, but the in-memory preferences update at once, so the getter sees the new value
     * right away.
     */
    var isExplained: Boolean
        get() { return PreferenceManager.getDefaultSharedPreferences(appContext!!).getBoolean("AdService.explained", false) }
        set(value) {
            val editor = PreferenceManager.getDefaultSharedPreferences(appContext!!).edit()
            with(editor) {
                putBoolean("AdService.explained", value)
                apply()
            }
        }
    /**
     * Stays false until a launch resolves to DoNotShow. That first "AfterEx" launch shows nothing,
     * and the next one asks for an explanation.
     */
    var isUsed: Boolean
        get() { return PreferenceManager.getDefaultSharedPreferences(appContext!!).getBoolean("AdService.used", false) }
        set(value) {
            val editor = PreferenceManager.getDefaultSharedPreferences(appContext!!).edit()
            with(editor) {
                putBoolean("AdService.used", value)
                apply()
            }
        }

    /**
     * Returns the demo id (third) when DebugChecker.isDebug is set, otherwise the release id
     * (second). For example, bannerSpot in a debug build yields AdMob_demo_banner_unit_id. Without
     * a context it returns "".
     */
    private fun selectUnitId(data: Triple<String, Int, Int>) : String {
        appContext?.let {
            return if (DebugChecker.isDebug) it.getString(data.third) else it.getString(data.second)
        } ?: return ""
    }

    private val splashInterstitialSpot = Triple("Interstitial", R.string.AdMob_splash_interstitial_unit_id, R.string.AdMob_demo_interstitial_unit_id)
    private val inAppInterstitialSpot = Triple("InAppInterstitial", R.string.AdMob_in_app_interstitial_unit_id, R.string.AdMob_demo_interstitial_unit_id)
    private val inAppFrequencyInterstitialSpot = Triple("InAppInterstitialWithFrequency", R.string.AdMob_in_app_interstitial_unit_id_with_frequency, R.string.AdMob_demo_interstitial_unit_id)
    private val bannerSpot = Triple("Banner", R.string.AdMob_in_app_banner_unit_id, R.string.AdMob_demo_banner_unit_id)
    private val adaptiveBannerSpot = Triple("AdaptiveBanner", R.string.AdMob_in_app_banner_unit_id, R.string.AdMob_demo_adaptive_banner_unit_id)
    private val resultBannerSpot = Triple("ResultBanner", R.string.AdMob_in_app_result_banner_unit_id, R.string.AdMob_demo_banner_unit_id)
    /**
     * Has no lazy accessor; it appears only in the getDebugInfo listing.
     */
    private val fileDownloadingBannerSpot = Triple("FileDownloadingBanner", R.string.AdMob_downloading_banner_medium_rectangle_unit_id, R.string.AdMob_demo_banner_unit_id)
    private val rewardedVideoSpot = Triple("InAppRewardBasedVideo", R.string.AdMob_in_app_rewarded_video_unit_id, R.string.AdMob_demo_rewarded_video_unit_id)

    /**
     * Each id is resolved on its first read and then kept, so a read before initialize keeps ""
     * for the rest of the process.
     */
    private val interstitialAdUnitIdLazy  : Lazy<String> = lazy { selectUnitId(splashInterstitialSpot) }
    private val inAppInterstitialAdUnitIdLazy  : Lazy<String> = lazy { selectUnitId(inAppInterstitialSpot) }
    private val inAppInterstitialWithFrequencyAdUnitIdLazy  : Lazy<String> = lazy { selectUnitId(inAppFrequencyInterstitialSpot) }
    private val bannerAdUnitIdLazy  : Lazy<String> = lazy { selectUnitId(bannerSpot) }
    private val resultBannerAdUnitIdLazy  : Lazy<String> = lazy { selectUnitId(resultBannerSpot) }
    private val adaptiveBannerAdUnitIdLazy  : Lazy<String> = lazy { selectUnitId(adaptiveBannerSpot) }
    private val inAppRewardBasedVideoLazy  : Lazy<String> = lazy { selectUnitId(rewardedVideoSpot) }

    /**
     * DoNotShow skips the ad, DoShow loads and shows it, and Explain loads it but shows
     * ExplainDialog first.
     */
    enum class SplashInterstitialStatus {
        DoNotShow,
        DoShow,
        Explain,
    }

    fun initialize(context: Context) {
        appContext = context
        MobileAds.initialize(context, InitListener)
        // Reports the app's audio volume to the SDK as 0.01 on a scale from 0 to 1.
        MobileAds.setAppVolume(0.01f)
        // Devices whose ids are in this list receive test ads instead of live ones.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder()
                .setTestDeviceIds(listOf(
                    "B3EEABB8EE11C2BE770B684D95219ECB",
                    "AD756D0C469A3F1C5E2B744C1B61031B",
                    "4662F4209ED2B29A5B065986FFAEDC63",
                    "19E112B7A4C2E292C12B41EE98EA507B",
                    "B890A4C79585E4A96F9EF815C44ADBF9",
                    "9DF7CC9FE240FC0D338760FED0F259CA",
                    "5897911CE3DCE5E6ADFDA14D33A04480",
                    "043EDA9B4A07613360C27DE62799AAC1",
                    "311A1EA44D8AF8F4AFC3748997795017",
                    "5CF5105E1C3ABC1832CF9B79383978D3",
                    "F23905BF71EA4D5F0400F426B6200598",
                    "03E58BDCFE797D70CA8FA2505618EBDA",
                    "943559A2A67F181CDC1976434980141E",
                    "8C873CF95FEE19CB4F8901A7B0096E10",
                    "C53485D3EC779DC2757D26B7CE144EAC",
                    "16325BE6F623E420A80064A128B624CB",
                    "DC618882AA5EC47A547BBA102DF48160",

                    "B669709354683DAB252180C21E0A7EF9",
                    "9F422C1F8F93757A3D189C954A8FB4F7",
                    "3161D03A359CB019EEA48DBF2309E844",
                    "EEA02A21D4DF5893D7F880F2A8C57F39",

                    "5E745E34CC4E0E14920AFCE01A366682",
                    "D6937A29C3CCA3EDF76A6CE1AB9E5A21",
                    "1CFEF872CF75FB2124F5C3CB9841F771",
                    "74C7CE19D979F2016FD61139DD2D4FAE",
                    "BA515C9D9EEF16C7A6A28D451368F54D",
                    "268134922F1D53213447186CFC58C7F1",
                    "F5E64C12A59CAADA80612FAE044B07E2",
                    "BD97575D85216BCE51DA1BB27FC0FE0F",
                    "B02E4386CBD81860F95DBCFAD4F20288"

                ))
                .build()
        )
    }

    fun getDebugInfo() : String {
        appContext?.let {
            // The expected id prefix comes from the package name, and the first match wins. A name
            // containing both ".tr" and ".fl" therefore uses the ".tr" prefix.
            val prefix = it.packageName.let { source ->
                when {
                    source.contains(".tr") -> "ca-app-pub-0000000000000001"
                    source.contains(".fl") -> "ca-app-pub-0000000000000002"
                    else -> "ca-app-pub-0000000000000003"
                }
            }

            // The report is built by concatenation; every entry ends with a newline, and blank
            // lines separate the app id, the unit ids and the codes.
            var text = ""
            run {
                val id = it.getString(R.string.AdMob_app_id)
                text += "ADS APPLICATION_ID : "
                // An id that does not start with the expected prefix is flagged with "[error] "
                // but still printed.
                text += if (id.startsWith(prefix)) "" else "[error] "
                text += "$id\n"
            }

            text += "\n"
            arrayOf(
                splashInterstitialSpot,
                inAppInterstitialSpot,
                inAppFrequencyInterstitialSpot,
                bannerSpot,
                resultBannerSpot,
                adaptiveBannerSpot,
                fileDownloadingBannerSpot,
                rewardedVideoSpot
            ).forEach { spot ->
                val id = it.getString(spot.second)
                // A resource holding the literal text "null" is printed without the prefix check.
                if (id == "null") {
                    text += "${spot.first} : $id\n"
                } else {
                    text += "${spot.first} : "
                    text += if (id.startsWith(prefix)) "" else "[error] "
                    text += "$id\n"
                }
            }

            text += "\n"
            text += "Latest Interstitial Code : $latestInterstitialCode\n"
            text += "Latest InAppInterstitial Code : $latestInAppInterstitialCode\n"
            text += "Latest Banner Code : $latestBannerCode\n"
            text += "Latest ResultBanner Code : $latestResultBannerCode\n"

            return text
        } ?: return ""
    }

    /**
     * Each call builds a new default request with no extra options.
     */
    fun createAdRequest(): AdRequest = AdRequest.Builder().build()

    /**
     * "EveryTime", or any unrecognised mode, always shows. With "AfterEx", the first launch shows
     * nothing. Later launches explain until isExplained is set, then show. A purchase on record
     * turns the ad off, as in the built ad services.
     */
    fun getSplashInterstitialStatus(context: Context) : SplashInterstitialStatus {
        // The purchase check runs before the mode is read, so it overrides "EveryTime" as well.
        if (PurchaseService.instance.purchasedProductId.isNotEmpty()) {
            return SplashInterstitialStatus.DoNotShow
        }
        return when(context.getString(R.string.AdMob_splash_interstitial_mode))
        {
            "EveryTime" -> {
                SplashInterstitialStatus.DoShow
            }
            "AfterEx" -> {
                if (isUsed) {
                    if (isExplained) {
                        // インタースティシャルを表示
                        SplashInterstitialStatus.DoShow
                    } else {
                        // インタースティシャル表示前に解説ダイアログを表示
                        SplashInterstitialStatus.Explain
                    }
                } else {
                    // 初めて起動（インストール直後）の場合
                    // インタースティシャルを表示しない
                    SplashInterstitialStatus.DoNotShow
                }
            }
            else -> SplashInterstitialStatus.DoShow
        }
    }

    /**
     * Each getter forwards to its lazy holder, so the resource lookup happens at most once per
     * process.
     */
    val interstitialAdUnitId get() = interstitialAdUnitIdLazy.value
    val inAppInterstitialAdUnitId get() = inAppInterstitialAdUnitIdLazy.value
    val inAppInterstitialWithFrequencyAdUnitId get() = inAppInterstitialWithFrequencyAdUnitIdLazy.value
    val bannerAdUnitId get() = bannerAdUnitIdLazy.value
    val adaptiveBannerAdUnitId get() = adaptiveBannerAdUnitIdLazy.value
    val resultBannerAdUnitId  get() = resultBannerAdUnitIdLazy.value
    val inAppRewardBasedVideo get() = inAppRewardBasedVideoLazy.value

    /**
     * Each code starts at -1, which getDebugInfo shows until a callback writes one. The splash
     * screen writes 99 when its ad loads and the SDK error code when the load fails.
     */
    var latestInterstitialCode = -1
    var latestInAppInterstitialCode = -1
    var latestBannerCode = -1
    var latestResultBannerCode = -1

    fun reportCode(code: Int) {
    }
}
