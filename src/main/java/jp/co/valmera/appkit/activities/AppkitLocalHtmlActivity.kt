/*
 * Shows a title bar above a WebView that loads a page. start packs the title, already resolved
 * from its string resource, and the URL into the intent extras that onCreate reads back.
 */
package jp.co.valmera.appkit.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import jp.co.valmera.appkit.compose.AppkitTopBar
import jp.co.valmera.appkit.compose.NavItem

/**
 * A page of the app's assets (file:///android_asset/...) under a title bar.
 */
class AppkitLocalHtmlActivity : AppCompatActivity() {
    companion object {
        /**
         * titleId is turned into text here, so the extra carries a string rather than a resource
         * id.
         */
        fun start(activity: Activity, titleId: Int, url: String) {
            activity.startActivity(
                Intent(activity, AppkitLocalHtmlActivity::class.java)
                    .putExtra("title", activity.getString(titleId))
                    .putExtra("url", url)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string, and the WebView is then asked to load that.
        val url = intent.getStringExtra("url") ?: ""
        setContent {
            Column {
                AppkitTopBar(intent.getStringExtra("title") ?: "", backAction = NavItem(Icons.Rounded.ArrowBack) { finish() })
                // The factory runs when the view first enters the composition, so the page is not
                // reloaded on each recomposition.
                AndroidView(factory = { context -> WebView(context).apply { loadUrl(url) } }, modifier = Modifier.fillMaxSize())
            }
        }
    }
}
