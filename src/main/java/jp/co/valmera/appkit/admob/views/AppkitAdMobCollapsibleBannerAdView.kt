/*
 * Builds a banner that collapses to the bottom. It sizes the ad the same way the adaptive banner
 * does, tags the request with collapsible extras for the AdMob adapter, and loads it from the
 * footer collapsible spot during construction.
 */
package jp.co.valmera.appkit.admob.views

import android.content.Context
import android.os.Bundle
import android.util.Size
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import jp.co.valmera.appkit.admob.models.AppkitAdMobAdSpot
import java.util.UUID

class AppkitAdMobCollapsibleBannerAdView(context: Context) :
    AppkitAdMobBannerAdView(context) {
  init {

    // 表示域幅に応じたバナー広告の高さを決定
    context.resources.displayMetrics.also { displayMetrics ->
      val adSize =
          AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
              context,
              (displayMetrics.widthPixels / displayMetrics.density).toInt()
          )
      val adWidth = (adSize.width * displayMetrics.density).toInt()
      val adHeight = (adSize.height * displayMetrics.density).toInt()
      size = Size(adWidth, adHeight)

      // Flag as collapsible ad.
      val extras = Bundle()
      extras.putString("collapsible", "bottom")
      // A new random ID is generated for each view instance, so every instance sends its own
      // collapsible request ID.
      extras.putString("collapsible_request_id", UUID.randomUUID().toString())

      // The request is built here rather than taken from AppkitAdMobService, so it carries only
      // these extras.
      var adRequest =
          AdRequest.Builder()
              .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
              .build()

      // バナーを読み込む
      loadAd(
          adUnitId = AppkitAdMobAdSpot.FooterCollapsibleBannerAd.unitId,
          adSize = adSize,
          adRequest = adRequest,
      )
    }
  }
}
