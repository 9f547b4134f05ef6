/*
 * Shows a fixed medium rectangle banner from the loading rectangle spot. It sets the view's pixel
 * size from the screen density and loads the ad when the view is constructed.
 */
package jp.co.valmera.appkit.admob.views

import android.content.Context
import android.util.Size
import com.google.android.gms.ads.AdSize
import jp.co.valmera.appkit.admob.models.AppkitAdMobAdSpot
import jp.co.valmera.appkit.admob.services.AppkitAdMobService

/**
 * 四角いバナー広告専用のView
 */
class AppkitAdMobRectangleBannerAdView(context: Context) : AppkitAdMobBannerAdView(context) {
  init {
    context.resources.displayMetrics.also { displayMetrics ->
      // 画面密度に応じたバナー広告の大きさを決定
      val adSize = AdSize.MEDIUM_RECTANGLE
      // MEDIUM_RECTANGLE is 300x250 dp, so at density 2.0 the view size becomes 600x500 px.
      size =
          Size(
              (adSize.width * displayMetrics.density).toInt(),
              (adSize.height * displayMetrics.density).toInt(),
          )

      // バナーを読み込む
      loadAd(
          adUnitId = AppkitAdMobAdSpot.LoadingRectangleBannerAd.unitId,
          adSize = adSize,
          adRequest = AppkitAdMobService.getAdRequest(),
      )
    }
  }
}
