package jp.co.valmera.appkit.ad.activities

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.ad.R
import jp.co.valmera.appkit.ad.fragments.AdSplashScreenFragment
import jp.co.valmera.appkit.enum_.RequestCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The older ad activity: its banner in the host's layout, and its splash interstitial. */
@RunWith(AndroidJUnit4::class)
class AdActivityTest {
    /** An activity of the older generation: its layout holds the banner under R.id.adView. */
    class Host : AdActivity() {
        var splashRequestCode = -1

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(AdView(this).apply { id = R.id.adView; setAdSize(AdSize.BANNER) })
            setAdBanner()
        }

        fun splash() = openSplash()

        // Robolectric makes no pending results: the one the splash sends back to this activity
        // is kept by its request code.
        override fun createPendingResult(requestCode: Int, data: Intent, flags: Int): PendingIntent {
            splashRequestCode = requestCode
            return PendingIntent.getBroadcast(this, requestCode, data, PendingIntent.FLAG_IMMUTABLE)
        }
    }

    private fun idle() = repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }

    @Test
    fun bannerLoadsIntoTheLayout() {
        val host = Robolectric.buildActivity(Host::class.java, Intent()).setup().get()
        idle()
        val banner = host.findViewById<AdView>(R.id.adView)!!
        assertEquals("AD", (banner.getChildAt(0) as TextView).text)
    }

    @Test
    fun splashInterstitialFailsAndTheSplashEnds() {
        val host = Robolectric.buildActivity(Host::class.java, Intent()).setup().get()
        host.splash()
        idle()
        assertTrue(ShadowLog.getLogsForTag("Ads").any { "/1033173712" in it.msg })
        assertTrue(host.supportFragmentManager.fragments.none { it is AdSplashScreenFragment })
        assertEquals(RequestCode.AD_SPLASH_SCREEN.ordinal, host.splashRequestCode)
    }
}
