/*
 * Runs the splash screen with an optional ad before moving to the main screen. startSplashTimer
 * schedules an 8000 ms fallback navigation and then loads either an app-open ad or a splash
 * interstitial. Loading is skipped when a purchase is recorded. A load result either shows the ad
 * or schedules navigation after 1000 ms. After an interstitial is shown, the next onResume moves
 * to main through the showAdOnResume flag. The interstitial reference is dropped on navigation and
 * on back.
 */
package jp.co.valmera.appkit.admob.activities

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import jp.co.valmera.appkit.activities.AppkitSplashActivity
import jp.co.valmera.appkit.ad.services.AppkitAdAppOpenAdService
import jp.co.valmera.appkit.ad.services.AppkitAdInterstitialAdService
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.admob.models.AppkitAdMobAdSpot
import jp.co.valmera.appkit.admob.services.AppkitAdMobInterstitialAdService
import jp.co.valmera.appkit.services.PurchaseService

/**
 * AdMob広告対応スプラッシュ画面
 */
@SuppressLint("CustomSplashScreen")
class AppkitAdMobSplashActivity : AppkitSplashActivity() {
	/**
	 * Set only when the splash interstitial unit id is not blank; cleared by navigateToMain and
	 * onBackPressed.
	 */
	private var interstitialAd: AppkitAdMobInterstitialAdService? = null
	/**
	 * Set once an interstitial show is requested and never reset here, so every later onResume
	 * navigates to main.
	 */
	private var showAdOnResume = false

	/** 広告をロードする */
	private fun loadAd() {
		// A purchase on record turns the ads off, as in the built ad services: the splash just ends.
		if (PurchaseService.instance.purchasedProductId.isNotEmpty()) return scheduleNavigation(1000)
		when (AppkitAdService.instance.isAppOpenAd()) {
			true -> loadAppOpenAd()
			false -> loadInterstitialAd()
		}
	}

	/** アプリオープン広告をロードする */
	private fun loadAppOpenAd() {
		// スプラッシュ充当広告ロード
		AppkitAdService.instance.appOpenAd.loadAd { loadState ->
			(viewModel.isLoading as MutableLiveData<Boolean>).value = false
			// Each load result cancels the pending navigation, whether it is the 8000 ms fallback
			// or another. The ad is then either shown or replaced by a 1000 ms navigation.
			cancelPendingNavigation()

			// 画面が破棄されていない場合のみ
			if (!isDestroyed) {
				when (loadState) {
					// Available and Loaded both lead to showing the ad; any other state waits 1000
					// ms and then navigates.
					AppkitAdAppOpenAdService.LoadState.Available,
					AppkitAdAppOpenAdService.LoadState.Loaded -> showAppOpenAd()
					else -> scheduleNavigation(1000)
				}
			}
		}
	}

	/** インタースティシャル広告をロードする */
	private fun loadInterstitialAd() {
		// A blank unit id skips loading entirely, leaving only the 8000 ms fallback to end the
		// splash.
		AppkitAdMobAdSpot.SplashInterstitialAd.unitId.takeUnless { it.isBlank() }
			?.also { _ ->
				// スプラッシュ充当広告ロード
				interstitialAd = AppkitAdMobInterstitialAdService(AppkitAdMobAdSpot.SplashInterstitialAd)
				interstitialAd?.loadAd { loadState ->
					when (loadState) {
						// Only Loaded cancels the fallback. Failed keeps it and adds a 1000 ms
						// navigation, and other states leave the timer running.
						AppkitAdInterstitialAdService.LoadState.Loaded -> {
							cancelPendingNavigation()
							showInterstitialAd()
						}
						AppkitAdInterstitialAdService.LoadState.Failed -> scheduleNavigation(1000)
						else -> Unit
					}
				}
			}
	}

	/** インタースティシャル広告を表示する */
	private fun showInterstitialAd() {
		interstitialAd?.showAd(this) { showState ->
			// A show that fails brings no resume, so the splash ends at once, as for the app-open ad.
			if (showState == AppkitAdInterstitialAdService.ShowState.Failed && !isDestroyed) navigateToMain()
		}
		showAdOnResume = true
	}

	/** アプリオープン広告を表示する */
	private fun showAppOpenAd() {
		// スプラッシュ充当広告表示
		cancelPendingNavigation()
		AppkitAdService.instance.appOpenAd.showAd(this) { loadState ->
			when (loadState) {
				// Showed cancels navigation so the splash waits for the ad. Any other show state
				// navigates at once if the activity still exists.
				AppkitAdAppOpenAdService.ShowState.Showed -> {
					(viewModel.isLoading as MutableLiveData<Boolean>).value = false
					cancelPendingNavigation()
				}
				else -> if (!isDestroyed) navigateToMain()
			}
		}
	}

	/**
	 * The fallback is scheduled before loadAd, so a load that never calls back still ends the
	 * splash after 8000 ms.
	 */
	override fun startSplashTimer() {
		// 一定時間後にスプラッシュを終了する
		scheduleNavigation(8000)

		// スプラッシュ充当広告ロード
		loadAd()
	}

	override fun navigateToMain() {
		interstitialAd = null
		super.navigateToMain()
	}

	override fun onBackPressed() {
		super.onBackPressed()
		interstitialAd = null
	}

	/**
	 * Once showInterstitialAd has set the flag, a resume, such as returning from the full-screen
	 * ad, navigates to main.
	 */
	override fun onResume() {
		super.onResume()

		// 広告の表示終了のコールバック
		if (showAdOnResume) navigateToMain()
	}
}
