/*
 * Builds each splash activity, lets its ad attempt run and checks that it still moves on. The
 * "Ads" log must show a request for the given unit id, and the next started activity must be the
 * application's main activity class. Passing means the failure path hands control over to the app.
 */
package jp.co.valmera.appkit.ad.activities

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.admob.activities.AppkitAdMobSplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The splash ad activities: each tries its ad, and when the ad fails it goes on to the app. */
@RunWith(AndroidJUnit4::class)
class SplashAdActivityTest {
    private fun <T : Activity> splashEnds(splash: Class<T>, unitId: String) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(splash, Intent(context, splash)).setup().get()
        // Thirty idles of 100 ms give 3 s of main-looper time for the load and its failure
        // callback.
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
        assertTrue(ShadowLog.getLogsForTag("Ads").any { unitId in it.msg })
        val next = shadowOf(activity).nextStartedActivity
        // The context is cast to AppkitApplication, so the test application must be one, and its
        // mainActivityClass decides the expected target.
        assertEquals((context as AppkitApplication).mainActivityClass.java.name, next.component!!.className)
    }

    @Test
    fun splashInterstitialFailsAndTheAppStarts() = splashEnds(SplashAdActivity::class.java, "/1033173712")

    @Test
    fun appOpenAdFailsAndTheAppStarts() = splashEnds(AppkitAdMobSplashActivity::class.java, "/9257395921")
}
