package jp.co.valmera.appkit.activities

import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.services.PurchaseService

/**
 * Base of the activity screens whose content ends with the banner ad.
 */
open class AppkitAdActivity : AppCompatActivity() {

    /**
     * The primary banner, loaded when it is first shown; none with a purchase on record.
     */
    @Composable
    fun AdBanner() {
        if (PurchaseService.instance.purchasedProductId.isNotEmpty()) return
        AndroidView(factory = { context ->
            AppkitAdService.instance.newAdaptiveBannerAdView(context).also { it.loadAd(false) }
        })
    }

    /**
     * The layout's toolbar becomes the action bar of a View screen.
     */
    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    /**
     * The primary banner of a View screen, added to the given layout and loaded; none with a
     * purchase on record.
     */
    fun loadBanner(layout: ViewGroup) {
        if (PurchaseService.instance.purchasedProductId.isNotEmpty()) return
        layout.addView(AppkitAdService.instance.newAdaptiveBannerAdView(this).also { it.loadAd(false) })
    }
}
