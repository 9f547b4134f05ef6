package jp.co.valmera.appkit.screen

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.appkit.ad.services.AppkitAdService
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppkitSplashScreenModel : AppkitScreenModel() {

    override fun getScreenName(): String { return "splash" }

    private var job2: Job? = null

    val splashState: MutableState<UiState> = mutableStateOf(UiState(
        isPreparing = true,
        isLoading = false
    ))

    fun loadAd(activity: Activity) {
        job2?.cancel()
        // Fallback timeline: loading shows at 500ms, finishAfterDelay at 1500ms, the activity
        // finishes around 2000ms, unless finishAfterDelay is called earlier.
        job2 = viewModelScope.launch {
            delay(500) // logo表示開始 まで
            splashState.value = splashState.value.copy(
                isLoading = true
            )

            delay(1000) // 表示開始から
            finishAfterDelay(activity)
        }

        // 設定に応じてスプラッシュのインタースティシャル広告かアプリ起動広告を読み込む
        if (AppkitAdService.instance.isSplashInterstitialAd()) {
            // The ad loads alongside the timer; either path can finish the splash first.
            AppkitAdService.instance.splashInterstitialAd.loadAd(AppkitAdStateCallback(0, this, activity))
        } else {
            AppkitAdService.instance.appOpenAd.loadAd(AppkitAdStateCallback(1, this, activity))
        }
    }

    fun finishAfterDelay(activity: Activity) {
        // Cancels the pending fallback timer so it cannot schedule a second finish.
        job2?.cancel()
        (activity as? AppkitActivity)?.let {
            // Only AppkitActivity instances are finished; other activities stay open.
            Handler(Looper.getMainLooper()).postDelayed({ it.finish() }, 500) // 0.5秒後
        }
    }
}
