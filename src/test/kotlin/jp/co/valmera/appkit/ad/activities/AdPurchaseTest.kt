package jp.co.valmera.appkit.ad.activities

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.ad.fragments.AdSplashScreenFragment
import jp.co.valmera.appkit.enum_.RequestCode
import jp.co.valmera.appkit.services.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** A purchase on record turns the older generation's splash interstitial off. */
@RunWith(AndroidJUnit4::class)
class AdPurchaseTest {
    @Test
    fun purchaseSkipsTheSplashInterstitial() {
        // Test code alone sets the app to paid: the store answers nothing here.
        PreferenceStore.putString2("purchasedIds", "remove_ads_monthly")
        val host = Robolectric.buildActivity(AdActivityTest.Host::class.java, Intent()).setup().get()
        host.splash()
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertEquals(0, ShadowLog.getLogsForTag("Ads").size)
        assertTrue(host.supportFragmentManager.fragments.none { it is AdSplashScreenFragment })
        assertEquals(RequestCode.AD_SPLASH_SCREEN.ordinal, host.splashRequestCode)
    }
}
