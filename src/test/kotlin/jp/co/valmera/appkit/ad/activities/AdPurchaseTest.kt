/*
 * Checks that a recorded purchase stops ads on two older paths: the splash interstitial that
 * AdActivityTest.Host opens, and the banner of the history screen. Each test stores the purchase
 * under the "purchasedIds" key before the activity is built, so the ad code sees it from the first
 * call.
 */
package jp.co.valmera.appkit.ad.activities

import android.content.Intent
import android.view.ViewGroup
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.ad.fragments.AdSplashScreenFragment
import jp.co.valmera.appkit.enum_.RequestCode
import jp.co.valmera.appkit.services.PreferenceStore
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.activities.DictionaryHistoryActivity
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** A purchase on record turns the older generations' splash interstitial and banners off. */
@RunWith(AndroidJUnit4::class)
class AdPurchaseTest {
    @Test
    fun purchaseSkipsTheSplashInterstitial() {
        // Test code alone sets the app to paid: the store answers nothing here.
        PreferenceStore.putString2("purchasedIds", "remove_ads_monthly")
        // Reuses AdActivityTest.Host, whose createPendingResult override records the request code
        // the splash answers with.
        val host = Robolectric.buildActivity(AdActivityTest.Host::class.java, Intent()).setup().get()
        host.splash()
        // Twenty idles of 100 ms give the main looper 2 s for any ad request or splash step to
        // run.
        repeat(20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        // No log at all under the "Ads" tag means no ad was requested.
        assertEquals(0, ShadowLog.getLogsForTag("Ads").size)
        assertTrue(host.supportFragmentManager.fragments.none { it is AdSplashScreenFragment })
        // Even with no ad, the splash still creates its pending result under AD_SPLASH_SCREEN, so
        // the host's result handling still gets its answer.
        assertEquals(RequestCode.AD_SPLASH_SCREEN.ordinal, host.splashRequestCode)
    }

    /**
     * Runs under DictionaryKanjiyomiApplication instead of the default test application.
     */
    @Test
    @Config(application = DictionaryKanjiyomiApplication::class)
    fun purchaseLoadsNoBannerOnTheViewScreens() {
        PreferenceStore.putString2("purchasedIds", "remove_ads_monthly")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // An empty bannerLayout means no banner view was added to it.
        ActivityScenario.launch<DictionaryHistoryActivity>(Intent(context, DictionaryHistoryActivity::class.java)).use { scenario ->
            scenario.onActivity { assertEquals(0, it.requireViewById<ViewGroup>(R.id.bannerLayout).childCount) }
        }
    }
}
