package jp.co.valmera.appkit.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valmera.appkit.ad.services.AppkitAdService

/**
 * Base of the activity screens whose content ends with the banner ad.
 */
open class AppkitAdActivity : AppCompatActivity() {

    /**
     * The primary banner, loaded when it is first shown.
     */
    @Composable
    fun AdBanner() {
        AndroidView(factory = { context ->
            AppkitAdService.instance.newAdaptiveBannerAdView(context).also { it.loadAd(false) }
        })
    }
}
