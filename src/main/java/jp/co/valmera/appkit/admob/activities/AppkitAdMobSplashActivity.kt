package jp.co.valmera.appkit.admob.activities

import android.annotation.SuppressLint
import jp.co.valmera.appkit.activities.AppkitSplashActivity
import jp.co.valmera.appkit.ad.services.AppkitAdAppOpenAdService
import jp.co.valmera.appkit.ad.services.AppkitAdInterstitialAdService
import admanager.AdManager
import adconfig.AdConfigHolder
import interstitial.InterstitialAdWrapper

/**
 * AdMob広告対応スプラッシュ画面
 */
@SuppressLint("CustomSplashScreen")
class AppkitAdMobSplashActivity : AppkitSplashActivity() {
	private var interstitialAd: InterstitialAdWrapper? = null
	/**
	 * Set once an interstitial is shown, so the next onResume, after the ad closes, ends the
	 * splash.
	 */
	private var showAdOnResume = false

	/** 広告をロードする */
	private fun loadAd() {
		when (AdManager.getInstance().isAppOpenAdEnabled()) {
			true -> loadAppOpenAd()
			false -> loadInterstitialAd()
		}
	}

	/** アプリオープン広告をロードする */
	private fun loadAppOpenAd() {
		// スプラッシュ充当広告ロード
		AdManager.getInstance().appOpenAdService().load { loadState ->
			splashState().loadingState().setValue(false)
			cancelSkipSplash()

			// 画面が破棄されていない場合のみ
			if (!isDestroyed) {
				when (loadState) {
					AppkitAdAppOpenAdService.LoadState.Available,
					AppkitAdAppOpenAdService.LoadState.Loaded -> showAppOpenAd()
					else -> skipSplashAfter(1000)
				}
			}
		}
	}

	/** インタースティシャル広告をロードする */
	private fun loadInterstitialAd() {
		// A blank ad unit id loads nothing, so only the 8-second timer ends the splash.
		AdConfigHolder.interstitialAdConfig().adUnitId().takeUnless { it.isBlank() }
			?.also { _ ->
				// スプラッシュ充当広告ロード
				interstitialAd = InterstitialAdWrapper(AdConfigHolder.interstitialAdConfig())
				interstitialAd?.load { loadState ->
					when (loadState) {
						AppkitAdInterstitialAdService.LoadState.Loaded -> {
							cancelSkipSplash()
							showInterstitialAd()
						}
						// Other states are ignored, so the 8-second timer stays armed.
						AppkitAdInterstitialAdService.LoadState.Failed -> skipSplashAfter(1000)
						else -> Unit
					}
				}
			}
	}

	/** インタースティシャル広告を表示する */
	private fun showInterstitialAd() {
		interstitialAd?.show(this) {}
		showAdOnResume = true
	}

	/** アプリオープン広告を表示する */
	private fun showAppOpenAd() {
		// スプラッシュ充当広告表示
		cancelSkipSplash()
		AdManager.getInstance().appOpenAdService().show(this) { loadState ->
			when (loadState) {
				// Any state other than Showed ends the splash at once, unless the screen is
				// already destroyed.
				AppkitAdAppOpenAdService.ShowState.Showed -> {
					splashState().loadingState().setValue(false)
					cancelSkipSplash()
				}
				else -> if (!isDestroyed) skipSplash()
			}
		}
	}

	/**
	 * The 8-second timer ends the splash if no ad arrives in time; the load and show callbacks
	 * cancel it once a result is known.
	 */
	override fun startSplash() {
		// 一定時間後にスプラッシュを終了する
		skipSplashAfter(8000)

		// スプラッシュ充当広告ロード
		loadAd()
	}

	override fun skipSplash() {
		interstitialAd = null
		super.skipSplash()
	}

	override fun onBackPressed() {
		super.onBackPressed()
		interstitialAd = null
	}

	override fun onResume() {
		super.onResume()

		// 広告の表示終了のコールバック
		if (showAdOnResume) skipSplash()
	}
}
