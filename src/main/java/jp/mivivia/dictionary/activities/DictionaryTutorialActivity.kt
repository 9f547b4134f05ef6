/*
 * Shows a one-screen tutorial: a Compose scaffold with a back bar, a bundled HTML page in an
 * embedded WebView, and a bottom button that closes the screen. The companion object keeps an
 * in-memory copy of the "isShowed" preference, read once when the companion is initialized.
 * markShown updates both that copy and the stored preference. onCreate calls markShown(true), so
 * isTutorialShown reports true from the first time the screen opens.
 */
package jp.mivivia.dictionary.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewTreeObserver
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.appcompat.app.AppCompatActivity
import jp.co.valmera.appkit.compose.NavItem
import jp.co.valmera.appkit.compose.AppkitTopBar
import jp.co.valmera.appkit.services.AppkitPreferenceService
import jp.mivivia.dictionary.R
import jp.mivivia.dictionary.compose.DictionarySansTextButton

/**
 * A tutorial for the app
 */
class DictionaryTutorialActivity: AppCompatActivity() {
  companion object {
    /**
     * Loaded once at class initialization, so it only stays in step with storage while every write
     * goes through markShown.
     */
    private var tutorialShown: Boolean =
      AppkitPreferenceService.getBoolean2("isShowed", false)
    public fun isTutorialShown(): Boolean {
      return tutorialShown
    }
    fun start(activity: Activity) {
      activity.startActivity(
        Intent(
          activity,
          DictionaryTutorialActivity::class.java
        )
      )
    }
    /**
     * Sets the cached field first, then persists under the same key the initializer reads.
     */
    fun markShown(b: Boolean) {
      tutorialShown = b
      AppkitPreferenceService.putBoolean2("isShowed", b)
    }
  }

  @Composable
  fun content() {
    Scaffold(
      topBar = {
        val s = stringResource(R.string.appkit_how_to_use)
        AppkitTopBar(
          s,
          backAction = NavItem(Icons.Rounded.ArrowBack) { finish() }
        )
      },
      content = { padding ->
        Column(
          modifier = Modifier.padding(padding),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // The WebView is wrapped in a centered LinearLayout so the fixed 9:14 box sits in the
          // middle of the full-width, weighted area; the cache is cleared and disabled so the
          // asset page is reloaded each time.
          AndroidView(
            factory = { context ->
              val l = LinearLayout(context)
              l.gravity = Gravity.CENTER
              val view = WebView(context)
              view.clearCache(true)
              view.settings.cacheMode = WebSettings.LOAD_NO_CACHE
              l.addView(view)
              // Size the web view to a 9:14 box once the layout has been measured
              l.viewTreeObserver.addOnPreDrawListener(
                object: ViewTreeObserver.OnPreDrawListener {
                  override fun onPreDraw(): Boolean {
                    // Example: a 900x1200 layout gives widthSize 96 and heightSize 82, so
                    // sizeFactor is 82 and the WebView becomes 738x1148.
                    val widthSize: Int = (l.width * 0.96 / 9).toInt()
                    val heightSize: Int = (l.height * 0.96 / 14).toInt()
                    val sizeFactor: Int = minOf(widthSize, heightSize)
                    // Before measurement the size is 0, so the listener stays registered and
                    // returns false, skipping that draw pass until real dimensions arrive.
                    if (sizeFactor > 0) {
                      l.viewTreeObserver.removeOnPreDrawListener(this)
                      val params = view.layoutParams
                      params.width = sizeFactor * 9
                      params.height = sizeFactor * 14
                      // Runs only once, after sizing, because the listener has already removed
                      // itself.
                      view.loadUrl("file:///android_asset/data_html/tutorial.html")
                    }
                    return false
                  }
                }
              )
              l
            },
            modifier = Modifier
              .fillMaxWidth()
              .weight(1f)
          )
          // The bottom button finishes the activity, the same as the top bar's back action.
          Box(
            modifier = Modifier.padding(bottom = 16.dp),
            contentAlignment = Alignment.TopStart) {
            DictionarySansTextButton(
              stringResource(R.string.appkit_use_app),
              width = 220.dp,
              buttonColor = colorResource(id = R.color.appkit_primary)
            ) {
              finish()
            }
          }
        }
      }
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With true, content is laid out inside the system bars, so the scaffold needs no inset
    // handling.
    WindowCompat.setDecorFitsSystemWindows(window, true)
    setContent {
      content()
    }
    // Runs on every creation, including recreation, and records the tutorial as shown even if the
    // user leaves at once.
    markShown(true)
  }
}
