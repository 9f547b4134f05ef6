/*
 * Shows a web page whose URL and toolbar title string resource arrive as intent extras keyed by
 * the ExtraKey names. A custom WebViewClient keeps http and https links inside the WebView and
 * hands other schemes to whichever app can view them. It hides the progress bar once the page is
 * visible or finished. On main-page load errors it hides the WebView behind an error dialog whose
 * button closes the activity.
 */
package jp.co.valmera.appkit.activities

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.fragments.ErrorDialogFragment

class WebViewActivity : AppCompatActivity() {

    enum class ExtraKey {
        TITLE_ID, URL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        // TITLE_ID carries a string resource id, which is resolved through getString below.
        val titleId = intent.getIntExtra(ExtraKey.TITLE_ID.name, 0)
        val url = intent.getStringExtra(ExtraKey.URL.name)

        findViewById<Toolbar>(R.id.webview_Toolbar)!!.also {
            it.title = getString(titleId)
            setSupportActionBar(it)
            it.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
            it.setNavigationOnClickListener {
                finish()
            }
        }

        findViewById<WebView>(R.id.webview_WebView)!!.apply {
            webViewClient = object : WebViewClient() {

                // Non-http(s) schemes are handed to other apps instead of the WebView
                private fun handleUri(uri: Uri): Boolean {
                    // A URI without a scheme returns false, so the WebView loads it itself.
                    val urlStr = uri.scheme ?: return false
                    // Any scheme beginning with "http" counts as web, so both http and https stay
                    // in the WebView. By contrast, "mailto" or "tel" is treated as a deep link.
                    val isDeepLink = !urlStr.startsWith("http")
                    if (isDeepLink) {
                        Intent(Intent.ACTION_VIEW, uri).also {
                            try {
                                startActivity(it)
                            } catch (e: ActivityNotFoundException) {
                                // No installed app handles this scheme; the link is ignored.
                            }
                        }
                    }
                    // True stops the WebView from loading the URL, even when no app could open it.
                    return isDeepLink
                }

                // This request-based overload serves API 24 and up, and the string overload below
                // serves older versions. Both funnel into handleUri.
                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    return handleUri(request.url)
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    val uri = Uri.parse(url)
                    return handleUri(uri)
                }

                // Both callbacks hide the same bar, so whichever fires first takes effect and the
                // second changes nothing.
                override fun onPageCommitVisible(view: WebView, url: String) {
                    hideProgressBar()
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    hideProgressBar()
                }

                override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                    // Errors from subresources such as images or frames are ignored, so one failed
                    // asset does not replace the whole page.
                    if (request.isForMainFrame) {
                        showErrorDialog()
                    }
                }

                @Suppress("OverridingDeprecatedMember", "DEPRECATION")
                override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                    showErrorDialog()
                }
            }
            settings.javaScriptEnabled = true
            settings.setAllowUniversalAccessFromFileURLs(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setDomStorageEnabled(true);
            loadUrl(url!!)
        }
    }

    private fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.webview_progressBar)!!.also {
            it.visibility = View.GONE
        }
    }

    private fun showErrorDialog() {
        findViewById<WebView>(R.id.webview_WebView)!!.also {
            // INVISIBLE keeps the WebView's layout space while hiding the failed page behind the
            // dialog.
            it.visibility = View.INVISIBLE
        }

        val dialog = ErrorDialogFragment()
        dialog.also {
            it.setMessage(R.string.info_error)
            it.setPositiveButton(R.string.qk_ok, View.OnClickListener { finish() })
        }
        dialog.showIn(supportFragmentManager)

        // The bar is also hidden here, so the spinner stops even if the page callbacks have not
        // fired yet.
        hideProgressBar()
    }
}
