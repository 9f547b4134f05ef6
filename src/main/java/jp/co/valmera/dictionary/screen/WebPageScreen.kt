package jp.co.valmera.dictionary.screen

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.StringRes

/**
 * A page shown in a web view under a back bar titled titleRes.
 */
class WebPageScreen(@StringRes val titleRes: Int, val url: String)

object WebHelper {
    /**
     * The page's web view. The cache is cleared and off, so the page is loaded anew every time.
     */
    fun readHtml(context: Context, page: WebPageScreen) = WebView(context).apply {
        clearCache(true)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        loadUrl(page.url)
    }
}
