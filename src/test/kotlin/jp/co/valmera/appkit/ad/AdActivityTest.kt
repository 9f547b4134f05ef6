/*
 * Checks that a spot's footer banner, made inside a launched AdActivity, shows only the
 * placeholder text "AD". The texts helper walks the banner's view tree and gathers every
 * TextView's text in child order, so any extra text view would also fail the assertion.
 */
package jp.co.valmera.appkit.ad

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import jp.co.valmera.appkit.ad.env.AdManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The ad framework's activity: its networks follow it, so a spot's banner can be made in it. */
@RunWith(AndroidJUnit4::class)
class AdActivityTest {
    /**
     * A TextView gives its own text, a ViewGroup the texts of its children in index order, and any
     * other view nothing, so an empty group gives an empty list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun footerBannerOfItsSpotShowsThePlaceholder() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The manager is built from the application context; the banner is created later, inside
        // onActivity, with the activity passed in.
        val adManager = AdManager(context)
        // use closes the scenario even when the assertion throws.
        ActivityScenario.launch<AdActivity>(Intent(context, AdActivity::class.java)).use { scenario ->
            scenario.onActivity { activity ->
                assertEquals(listOf("AD"), texts(adManager.footerBannerAdSpot.createAdView(activity)))
            }
        }
    }
}
