/*
 * Wraps an AdMob AdView that is added as a child at construction and forwards destroy, pause and
 * resume to it. Subclasses choose the size and unit and call loadAd, whose listener reports
 * clicks, opens and closes to AppkitAdService.
 */
package jp.co.valmera.appkit.admob.views

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.ad.views.AppkitAdBannerAdView

/**
 * バナー広告が出せるView
 */
open class AppkitAdMobBannerAdView(context: Context) : AppkitAdBannerAdView(context) {
  /**
   * This initializer runs before any subclass init block, so subclasses can safely call loadAd
   * from their constructors.
   */
  private val adView = AdView(context).also { addView(it) }

  override fun destroy() {
    adView.destroy()
  }

  override fun pause() {
    adView.pause()
  }

  override fun resume() {
    adView.resume()
  }

  /**
   * @param adUnitId 広告ユニットID
   * @param adSize バナーサイズ
   * @param adRequest 広告設定
   */
  fun loadAd(adUnitId: String, adSize: AdSize, adRequest: AdRequest) {
    adView.apply {
      // The unit ID and size are set before the request is sent, because AdView needs both in
      // order to load.
      this.adUnitId = adUnitId
      setAdSize(adSize)
      adListener =
          object : AdListener() {
            override fun onAdClicked() {
              AppkitAdService.instance.setPassingAppOpenAd(true)
            }

            override fun onAdClosed() {
              AppkitAdService.instance.setShowingAd(false)
            }

            override fun onAdOpened() {
              AppkitAdService.instance.setShowingAd(true)
            }
          }
      loadAd(adRequest)
    }
  }
}
