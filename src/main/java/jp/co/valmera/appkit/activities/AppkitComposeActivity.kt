/*
 * Hosts the app's Compose screen edge to edge and paints its own status and navigation bar strips,
 * sized from the window insets. Between them it stacks a back bar (only when launched with a data
 * URI), the shared nav host content, an adaptive banner ad, and a splash overlay on top. onCreate
 * sets the content and then schedules a 500 ms timer that calls viewModel.onTimeout. The view
 * model's uiState decides splash visibility, strip colour and banner height. The banner view is
 * created inside the AndroidView factory and kept in a field so the lifecycle callbacks can pause,
 * resume and destroy it.
 */
package jp.co.valmera.appkit.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.net.URLDecoder
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.ad.views.AppkitAdBannerAdView
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.screen.AppkitSplashScreen
import jp.co.valmera.appkit.screen.AppkitSplashScreenModel
import jp.co.valmera.appkit.services.AppkitDelayedExecutor
import theme.AppkitPalette
import utils.ResourceColors

class AppkitComposeActivity : AppCompatActivity() {
    /**
     * Assigned only by the AndroidView factory in renderContent, so it stays null until first
     * composition and the calls made through it before then do nothing.
     */
    private var adBannerView: AppkitAdBannerAdView? = null;

    val viewModel: AppkitComposeViewModel by viewModels()

    /**
     * Called from onCreate, so each activity creation, including recreation, schedules its own 500
     * ms callback into onSplashTimeout.
     */
    fun scheduleSplashTimeout() {
        AppkitDelayedExecutor.runDelayed(
            500L,
            { onSplashTimeout() }
        )
    }

    private fun onSplashTimeout() {
        viewModel.onTimeout()
    }

    /**
     * INVISIBLE keeps the banner's layout space. The Compose height modifier in renderContent is
     * what collapses its slot to 0 dp.
     */
    fun setAdBannerVisible(visible: Boolean) {
        this.adBannerView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    @Composable
    private fun renderContent(splashScreenModel: AppkitSplashScreenModel) {
        val density = LocalDensity.current
        var view = LocalView.current
        // Both bar heights start at 0 dp and are only filled in by onGloballyPositioned, so the
        // first frame draws zero-height strips.
        val statusHeight = remember { mutableStateOf(0.dp) }
        val statusColor = remember { mutableStateOf(Color.White) }
        val navigationHeight = remember { mutableStateOf(0.dp) }

        val primaryColor = colorResource(R.color.appkit_primary)

        // Keyed on isSplash, so the colour is reassigned only when that flag changes. The strip is
        // white during the splash and the primary colour afterwards.
        LaunchedEffect(viewModel.uiState.isSplash) {
            // スプラッシュ時はステータスバーの色を白、スプラッシュが消えた時にステータスバーの色をprimaryに
            if (viewModel.uiState.isSplash) {
                statusColor.value = Color.White
            } else {
                statusColor.value = primaryColor
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .onGloballyPositioned {
                    // Insets are re-read on every placement and converted from pixels with the
                    // current density; for example, a 72 px top inset at density 3.0 gives 24 dp.
                    // When the root insets are null, the previous height is kept.
                    val statusBar = ViewCompat.getRootWindowInsets(view)
                        ?.getInsets(WindowInsetsCompat.Type.statusBars())
                    if (statusBar != null) {
                        statusHeight.value = with(density) { statusBar.top.toDp() }
                    }

                    val navigationBar = ViewCompat.getRootWindowInsets(view)
                        ?.getInsets(WindowInsetsCompat.Type.navigationBars())
                    if (navigationBar != null) {
                        navigationHeight.value = with(density) {
                            navigationBar.bottom.toDp()
                        }
                    }
                }
        ) {
            // status bar
            statusBar(
                modifier = Modifier
                    .zIndex(9f)
                    .height(statusHeight.value),
                color = statusColor.value
            )

            // Takes all the height left between the two strips. The splash is emitted after the
            // inner column in this same Box, so it draws on top of the content.
            Box(
                modifier = Modifier.zIndex(0f)
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    finishBar()

                    // The weight makes the nav host fill the space left between the back bar and
                    // the banner.
                    Box(modifier = Modifier.weight(1f)) {
                        val appkitComposeNavHost = AppkitApplication.composeNavHost;
                        appkitComposeNavHost.ContentHost()
                    }

                    // The factory runs when this AndroidView enters composition. It wraps the
                    // banner in a FrameLayout and stores it in adBannerView. Dp.Unspecified lets
                    // the banner keep its measured height, while 0 dp hides it without discarding
                    // the view.
                    AndroidView(
                        factory = { context ->
                            val adview = FrameLayout(context)

                            adBannerView =
                                AppkitAdService.instance.newAdaptiveBannerAdView(context).also { adview.addView(it) }

                            adview
                        },
                        modifier = Modifier
                            .height(if (viewModel.uiState.isAdVisible) Dp.Unspecified else 0.dp)
                    )
                }

                // While isSplash is true the splash covers the nav host, back bar and banner.
                if (viewModel.uiState.isSplash) {
                    AppkitSplashScreen.Content(splashScreenModel)
                }
            }

            // navigation bar
            navigationBar(
                modifier = Modifier
                    .zIndex(9f)
                    .height(navigationHeight.value),
                color = statusColor.value
            )
        }
    }

    @Composable
    private fun finishBar() {
        // Without a data URI the let block is skipped, so no back bar is composed and it takes no
        // height.
        val uri: Uri? = intent.data;

        uri?.let {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.appkit_primary))
                    .zIndex(9f)
                    .padding(start = 4.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.clickable {
                        // Finishing this activity returns to whatever started it.
                        finish()
                    }
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Rounded.ArrowLeft,
                        contentDescription = null,
                        tint = colorResource(R.color.appkit_navigation_tint),
                        modifier = Modifier.size(24.dp),
                    )

                    // Without an app_name query parameter the label falls back to the generic
                    // previous-app string.
                    // The caller encodes the name once more; a name that is not validly encoded
                    // shows as it came.
                    val appName = it.getQueryParameter("app_name")?.let { it1 ->
                        try {
                            // URLDecoder also turns '+' into a space, so a value of "My+App"
                            // displays as "My App".
                            URLDecoder.decode(
                                it1, "UTF-8"
                            );
                        } catch (e: IllegalArgumentException) {
                            it1
                        }
                    } ?: ResourceColors.getString(R.string.appkit_previous_app)

                    // The decoded name fills the placeholder in appkit_back_to_s. The offset
                    // nudges the text 4 dp left and 1 dp up, toward the arrow.
                    Text(
                        stringResource(R.string.appkit_back_to_s, appName),
                        fontSize = dpToSp(
                            AppkitPalette.textSize
                        ),
                        color = colorResource(R.color.appkit_navigation_tint),
                        modifier = Modifier
                            .padding(end = 6.dp)
                            .offset(x = -(4).dp, y = -(1).dp)
                    )
                }
            }
        }
    }

    /**
     * renderContent passes the status colour here too, so both strips change colour together.
     */
    @Composable
    private fun navigationBar(
        modifier: Modifier = Modifier, color: Color
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(color)
        )
    }

    @Composable
    private fun statusBar(
        modifier: Modifier = Modifier,
        color: Color
    ) {
        // setStatusBarColor runs on every recomposition of statusBar, which keeps the system bar
        // colour matching the painted strip.
        val systemUiController = rememberSystemUiController()

        systemUiController.setStatusBarColor(
            color = color
        )

        Box(modifier = modifier
            .fillMaxWidth()
            .background(color)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn behind the system bars, which is why renderContent paints its own
        // inset-height strips.
        enableEdgeToEdge()
        // A new model is made on each onCreate and handed to the composition rather than
        // remembered across recreation.
        val splashScreenModel = AppkitSplashScreenModel()

        setContent {
            renderContent(splashScreenModel)
        }
        // Scheduled after setContent, so the splash is already composed when the timer starts.
        scheduleSplashTimeout()
    }

    override fun onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        adBannerView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The banner is paused before super.onPause, and onResume resumes it only after
        // super.onResume, mirroring that order.
        adBannerView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adBannerView?.resume()
    }

}
