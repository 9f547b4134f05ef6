package jp.co.valmera.appkit.ad

import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.services.PreferenceStore
import jp.co.valmera.dictionary.quick.screen.launchTop
import jp.co.valmera.dictionary.quick.screen.viewTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** A purchase on record turns the ads off, skips the splash ad and the app-open ad on a return. */
@RunWith(AndroidJUnit4::class)
class PurchaseTest {
    @Test
    fun purchaseTurnsAdsOff() {
        // Test code alone sets the app to paid: the store answers nothing here.
        PreferenceStore.putString2("purchasedIds", "remove_ads_monthly")
        launchTop().use { scenario ->
            assertFalse(AppkitAdService.instance.uiState.isEnable)
            assertEquals(0, ShadowLog.getLogsForTag("Ads").size)
            assertFalse("AD" in scenario.viewTexts())
            scenario.onActivity { assertFalse(it.viewModel.uiState.isSplash) }
            scenario.moveToState(Lifecycle.State.CREATED)
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
            scenario.moveToState(Lifecycle.State.RESUMED)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            assertEquals(0, ShadowLog.getLogsForTag("Ads").size)
        }
    }
}
