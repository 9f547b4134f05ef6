package jp.co.valmera.appkit.screen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.activities.UiState as LaunchUiState
import jp.co.valmera.appkit.ad.services.AppkitAdAppOpenAdService
import jp.co.valmera.appkit.ad.services.AppkitAdInterstitialAdService
import jp.co.valmera.appkit.ad.services.AppkitAdService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppkitSplashScreenModel : AppkitScreenModel() {

    override fun getScreenName(): String { return "splash" }

    private var job2: Job? = null

    val splashState: MutableState<UiState> = mutableStateOf(UiState(false, false))

    fun loadAd(activity: Activity) {
        job2?.cancel()
        // Fallback timeline: loading shows at 500ms, finishAfterDelay at 1500ms, the splash ends
        // around 2000ms, unless finishAfterDelay is called earlier.
        job2 = viewModelScope.launch {
            delay(500) // logo表示開始 まで
            splashState.value = UiState(true, splashState.value.isShowAd)

            delay(1000) // 表示開始から
            finishAfterDelay(activity)
        }

        // 設定に応じてスプラッシュのインタースティシャル広告かアプリ起動広告を読み込む
        if (AppkitAdService.instance.isSplashInterstitialAd()) {
            // The ad loads alongside the timer; either path can finish the splash first.
            AppkitAdService.instance.splashInterstitialAd.loadAd { onInterstitialLoaded(activity, it) }
        } else {
            AppkitAdService.instance.appOpenAd.loadAd { onAppOpenLoaded(activity, it) }
        }
    }

    /**
     * With a purchase the splash ends without an ad.
     */
    fun skipAd(activity: Activity) {
        finishAfterDelay(activity)
    }

    private fun onInterstitialLoaded(activity: Activity, loadState: AppkitAdInterstitialAdService.LoadState) {
        // Cancels the fallback timer so it cannot run alongside the handling of this result.
        job2?.cancel()
        // Loading ends whatever the result, keeping isShowAd; this happens even for a destroyed
        // activity.
        splashState.value = UiState(false, splashState.value.isShowAd)
        // No ad is shown and no error handling starts for a destroyed activity.
        if (activity.isDestroyed) return
        when (loadState) {
            AppkitAdInterstitialAdService.LoadState.Loaded -> {
                // isShowAd is set before showAd, so the state reflects the ad before the show
                // result comes back.
                splashState.value = UiState(splashState.value.isLoading, true)
                AppkitAdService.instance.splashInterstitialAd.showAd(activity) {
                    // Only Showed waits; every other show state ends the splash.
                    if (it != AppkitAdInterstitialAdService.ShowState.Showed) finishAfterDelay(activity)
                }
            }
            AppkitAdInterstitialAdService.LoadState.Failed -> {
                // job2 is replaced so a later load result can cancel this error handling.
                job2 = viewModelScope.launch { onError(activity) }
            }
        }
    }

    private fun onAppOpenLoaded(activity: Activity, loadState: AppkitAdAppOpenAdService.LoadState) {
        job2?.cancel()
        splashState.value = UiState(false, splashState.value.isShowAd)
        if (activity.isDestroyed) return
        // Unlike the interstitial path, both Available and Loaded show the ad, and every other
        // state goes to error handling.
        if (loadState == AppkitAdAppOpenAdService.LoadState.Available || loadState == AppkitAdAppOpenAdService.LoadState.Loaded) {
            AppkitAdService.instance.appOpenAd.showAd(activity) {
                if (it != AppkitAdAppOpenAdService.ShowState.Showed) finishAfterDelay(activity)
            }
        } else {
            job2 = viewModelScope.launch { onError(activity) }
        }
    }

    /**
     * Without an ad the splash ends as it would after one.
     */
    suspend fun onError(activity: Activity) {
        finishAfterDelay(activity)
    }

    fun finishAfterDelay(activity: Activity) {
        // Cancels the pending fallback timer so it cannot schedule a second finish.
        job2?.cancel()
        (activity as? AppkitActivity)?.let {
            // The splash overlay of AppkitActivity goes away and the app's content shows.
            Handler(Looper.getMainLooper()).postDelayed({
                it.viewModel.setUiState(LaunchUiState(false, it.viewModel.uiState.isCollapsibleBannerAd))
            }, 500) // 0.5秒後
        }
    }
}
