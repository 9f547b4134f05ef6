/*
 * Gives subclasses a lifecycle-managed AdMob banner and a way to open the splash-ad dialog. Call
 * setAdBanner after the content view is set, so the adView lookup can succeed; until then the
 * pause, resume and destroy forwards do nothing.
 */
package jp.co.valmera.appkit.ad.activities

import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdView

import jp.co.valmera.appkit.ad.AdMobAdNetwork
import jp.co.valmera.appkit.ad.R
import jp.co.valmera.appkit.ad.fragments.AdSplashScreenFragment
import jp.co.valmera.appkit.enum_.RequestCode

abstract class AdActivity : AppCompatActivity() {

    private var mAdBannerView: AdView? = null

    override fun onDestroy() {
        mAdBannerView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        mAdBannerView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAdBannerView?.resume()
    }

    protected fun openSplash() {
        val fragment = AdSplashScreenFragment()
        // With no target fragment, the splash dialog sends its completion as a one-shot pending
        // result, so this request code arrives in the activity's onActivityResult.
        fragment.setTargetFragment(null, RequestCode.AD_SPLASH_SCREEN.ordinal)
        fragment.show(supportFragmentManager, fragment.javaClass.simpleName)
    }

    protected fun setAdBanner() {
        // A layout without adView leaves the field null, so no ad is requested and the lifecycle
        // calls stay no-ops.
        mAdBannerView = findViewById<AdView>(R.id.adView)
        if (mAdBannerView != null) {
            val adRequest = AdMobAdNetwork.buildRequest()
            mAdBannerView?.loadAd(adRequest)
        }
    }
}
