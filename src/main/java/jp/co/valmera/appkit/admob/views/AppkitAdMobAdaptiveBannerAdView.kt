/*
 * Sizes an anchored adaptive banner to the screen's current width and starts loading it from the
 * footer adaptive spot as soon as the view is constructed.
 */
package jp.co.valmera.appkit.admob.views

import android.content.Context
import android.util.Size
import com.google.android.gms.ads.AdSize
import jp.co.valmera.appkit.admob.models.AppkitAdMobAdSpot
import jp.co.valmera.appkit.admob.services.AppkitAdMobService

/**
 * 適応型の広告バナーが出せるView
 */
class AppkitAdMobAdaptiveBannerAdView(context: Context) : AppkitAdMobBannerAdView(context) {
  init {

    // 表示域幅に応じたバナー広告の高さを決定
    context.resources.displayMetrics.also { displayMetrics ->
      val adSize =
          AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
              context,
              (displayMetrics.widthPixels / displayMetrics.density).toInt()
          )
      // The SDK returns the size in dp, so it is scaled back to pixels; e.g. 1080 px at density
      // 2.625 gives 411 dp, and a 411x64 dp result becomes 1078x168 px.
      val adWidth = (adSize.width * displayMetrics.density).toInt()
      val adHeight = (adSize.height * displayMetrics.density).toInt()
      size = Size(adWidth, adHeight)

      // バナーを読み込む
      loadAd(
          adUnitId = AppkitAdMobAdSpot.FooterAdaptiveBannerAd.unitId,
          adSize = adSize,
          adRequest = AppkitAdMobService.getAdRequest(),
      )
    }
  }
}
