package jp.co.valmera.appkit.ad

import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.services.ExternalLinks
import jp.co.valmera.dictionary.quick.screen.launchTop
import jp.co.valmera.dictionary.quick.screen.viewTexts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The ads at the start and after it: with no purchase the ads are on; the app-open ad on a return to the app. */
@RunWith(AndroidJUnit4::class)
class AdsTest {
    private fun adLoads(unitId: String) = ShadowLog.getLogsForTag("Ads").count { unitId in it.msg }

    @Test
    fun adsOnSplashAdBannerAndAppOpenAd() {
        launchTop().use { scenario ->
            assertTrue(AppkitAdService.instance.uiState.isEnable)
            assertTrue(adLoads("/1033173712") + adLoads("/9257395921") > 0)
            assertTrue("AD" in scenario.viewTexts())

            fun leaveAndReturn() {
                scenario.moveToState(Lifecycle.State.CREATED)
                ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
                scenario.moveToState(Lifecycle.State.RESUMED)
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            }
            val appOpen = "/9257395921"
            val before = adLoads(appOpen)
            leaveAndReturn()
            assertTrue(adLoads(appOpen) > before)

            // Right after the app itself sent the user outside, the return shows no ad, once.
            ExternalLinks.openUrl(ExternalLinks.INSTANCE, "https://example.com/")
            val afterLink = adLoads(appOpen)
            leaveAndReturn()
            assertTrue(adLoads(appOpen) == afterLink)
            assertFalse(AppkitAdService.instance.isPassingAppOpenAd())
        }
    }
}
