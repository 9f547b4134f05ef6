/*
 * Builds an AdMob medium-rectangle banner, starts loading it in the constructor, and passes the
 * destroy, pause and resume lifecycle calls on to the inner AdView.
 */
package jp.co.valmera.appkit.admob.views

import android.content.Context
import android.util.Size
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import jp.co.valmera.appkit.ad.views.AppkitAdBannerAdView
import jp.co.valmera.appkit.ad.services.AdService
import jp.co.valmera.appkit.admob.services.AppkitAdMobService
import util.dp

class AppkitAdMobResultBannerAdView(context: Context) : AppkitAdBannerAdView(context) {

    private val adView: AdView

    init {
        // The 300x250 dp size matches AdSize.MEDIUM_RECTANGLE, which is set on the AdView below.
        size = Size(dp(300f), dp(250f))

        adView = AdView(context)
        adView.adUnitId = AdService.resultBannerAdUnitId
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        // The listener overrides nothing, so load results and failures are not handled here.
        adView.adListener = object : AdListener() {}
        adView.loadAd(AppkitAdMobService.getAdRequest())

        addView(adView)
    }

    override fun destroy() {
        adView.destroy()
    }

    override fun pause() {
        adView.pause()
    }

    override fun resume() {
        adView.resume()
    }
}
