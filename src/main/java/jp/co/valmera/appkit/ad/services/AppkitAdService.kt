/*
 * Abstract base for the ad backend, exposing one shared instance whose concrete class is chosen at
 * runtime. It keeps observable enable state for Compose, plain flags for the ad-showing flow, and
 * default factories for banner views and ad services that subclasses override.
 */
package jp.co.valmera.appkit.ad.services

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.BaseApplication
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.ad.views.AppkitAdBannerAdView

abstract class AppkitAdService {
    /**
     * First access needs BaseApplication.context to be ready, and the named class must have a
     * no-argument constructor and extend this class, or the cast fails.
     */
    companion object {
        // The concrete implementation class is named in a string resource and created reflectively.
        val instance = Class.forName(BaseApplication.context.getString(R.string.appkit_ad_service)).getDeclaredConstructor().newInstance() as AppkitAdService
    }

    data class UiState(val isEnable: Boolean = false)

    private val uiStateHolder = mutableStateOf(UiState())
    val uiState get() = uiStateHolder.value
    fun setUiState(value: UiState) {
        uiStateHolder.value = value
    }

    /**
     * These are plain fields, not Compose state, so changing them triggers no recomposition.
     */
    private var isShowingAd = false
    fun isShowingAd() = isShowingAd
    fun setShowingAd(value: Boolean) {
        isShowingAd = value
    }

    private var isPassingAppOpenAd = false
    fun isPassingAppOpenAd() = isPassingAppOpenAd
    fun setPassingAppOpenAd(value: Boolean) {
        isPassingAppOpenAd = value
    }

    /**
     * Never set here, so the base always answers false unless a subclass overrides the getter.
     */
    private var isAppOpenAd = false
    open fun isAppOpenAd() = isAppOpenAd

    private var isSplashInterstitialAd = false
    open fun isSplashInterstitialAd() = isSplashInterstitialAd

    open fun newAdaptiveBannerAdView(context: Context) = AppkitAdBannerAdView(context)

    open fun newCollapsibleBannerAdView(context: Context) = AppkitAdBannerAdView(context)

    open fun newLoadingRectangleBannerAdView(context: Context) = AppkitAdBannerAdView(context)

    open val appOpenAd = AppkitAdAppOpenAdService()

    open val splashInterstitialAd = AppkitAdInterstitialAdService()

    open fun initialize(context: Context) {
    }

    open fun setAdSoundVolume(volume: Float) {
    }

    fun setEnable(value: Boolean) {
        setUiState(uiState.copy(isEnable = value))
    }

    open val inAppInterstitialAd = AppkitAdInterstitialAdService()
}
