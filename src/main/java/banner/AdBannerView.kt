package banner

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout

/**
 * A banner of the maker's own promotion: a web page shown in the banner's place.
 */
class AdBannerView(context: Context) : FrameLayout(context) {
    val webView = WebView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
