/*
 * Builds the app's one Compose screen and ties banner ads to the activity lifecycle. The screen
 * stacks, from top to bottom, a status-bar strip, a back bar that shows only when the activity was
 * opened with a data URI, the application's content host, banner ads when ads are enabled, and a
 * navigation-bar strip. While the view model reports splash, a splash overlay covers the whole
 * stack. On first composition a purchase check decides whether ads are enabled and whether the
 * splash model loads or skips its ad. Banner views are created in AndroidView factories and kept
 * in fields, so the activity's pause, resume and destroy callbacks can reach them.
 */
package jp.co.valmera.appkit.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.compose.LifecycleEventEffect
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.net.URLDecoder
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.ad.services.AppkitAdAppOpenAdService
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.ad.views.AppkitAdBannerAdView
import jp.co.valmera.appkit.screen.AppkitSplashScreen
import jp.co.valmera.appkit.screen.AppkitSplashScreenModel
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.PurchaseService
import jp.co.valmera.dictionary.quick.DictionaryQuickApplication
import app.BaseApplication
import theme.TextSizes

class AppkitActivity : AppCompatActivity() {
    companion object {
        /**
         * Assigned in onCreate. The setter is internal, so only this module can change it.
         */
        var instance: AppkitActivity? = null
            internal set
    }

    /**
     * uiState.isSplash gates both the splash overlay and the app-open ad.
     * uiState.isCollapsibleBannerAd adds the secondary banner.
     */
    val viewModel: LaunchViewModel by viewModels()

    /**
     * These stay null until BannerAdBar's factories run, so every lifecycle call on them goes
     * through ?.
     */
    var primaryBannerAdView: AppkitAdBannerAdView? = null
    var secondaryBannerAdView: AppkitAdBannerAdView? = null

    @Composable
    fun Content(splashScreenModel: AppkitSplashScreenModel) {
        val density = LocalDensity.current
        val composeView = LocalView.current
        // Both heights start at 0.dp and are filled in on the first layout pass, so the first
        // frame draws zero-height strips.
        var statusBarHeight by remember { mutableStateOf(0.dp) }
        var navigationBarHeight by remember { mutableStateOf(0.dp) }

        // Keyed on Unit, so the purchase check runs once when Content enters composition and not
        // on each recomposition.
        LaunchedEffect(Unit) {
            launchSettingsCheck(splashScreenModel)
        }

        AppOpenAdEffect()

        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .background(Color.White)
                .onGloballyPositioned {
                    // The heights are read again each time the box is positioned. Missing root
                    // insets give 0.dp.
                    statusBarHeight =
                        with(density) { composeView.rootWindowInsets?.getInsets(WindowInsets.Type.statusBars())?.top?.toDp() ?: 0.dp }
                    navigationBarHeight =
                        with(density) { composeView.rootWindowInsets?.getInsets(WindowInsets.Type.navigationBars())?.bottom?.toDp() ?: 0.dp }
                },
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {
                StatusBar(height = statusBarHeight)
                FinishBar()
                // The weight gives the content host whatever height the bars above and below leave
                // over.
                Box(modifier = Modifier.weight(1f)) {
                    (BaseApplication.context as DictionaryQuickApplication).ContentHost()
                }
                // The purchase check sets this flag, so whether the banner bar is shown depends on
                // its result.
                if (AppkitAdService.instance.uiState.isEnable) {
                    BannerAdBar()
                }
                NavigationBar(height = navigationBarHeight)
            }

            // The overlay is declared after the Column inside the same Box, so it draws on top.
            // Its padding leaves the two coloured strips visible.
            if (viewModel.uiState.isSplash) {
                Box(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(top = statusBarHeight, bottom = navigationBarHeight),
                    contentAlignment = Alignment.TopStart
                ) {
                    AppkitSplashScreen.Content(viewModel = splashScreenModel)
                }
            }
        }
    }

    @Composable
    fun AppOpenAdEffect() {
        // When app-open ads are off, this returns before either lifecycle effect is registered.
        if (!AppkitAdService.instance.isAppOpenAd())
            return

        // Process lifecycle, not the activity's: ON_START fires when the app as a whole comes to
        // the foreground.
        LifecycleEventEffect(Lifecycle.Event.ON_START, ProcessLifecycleOwner.get()) {
            val adService = AppkitAdService.instance
            // The ad is skipped during the splash, while another ad is showing, or when the
            // passing flag is set.
            if (!viewModel.uiState.isSplash && !adService.isShowingAd() && !adService.isPassingAppOpenAd()) {
                adService.appOpenAd.showAdIfAvailable(this) { showState ->
                    // The primary banner keeps its layout space but is hidden while the ad shows.
                    when (showState) {
                        AppkitAdAppOpenAdService.ShowState.Showed -> primaryBannerAdView?.visibility = View.INVISIBLE
                        AppkitAdAppOpenAdService.ShowState.Dismissed -> primaryBannerAdView?.visibility = View.VISIBLE
                        else -> {}
                    }
                }
            }
            // The passing flag is cleared on every return, so a set flag skips only one show.
            adService.setPassingAppOpenAd(false)
        }

        LifecycleEventEffect(Lifecycle.Event.ON_STOP, ProcessLifecycleOwner.get()) {
            // Nothing todo
        }
    }

    @Composable
    fun BannerAdBar() {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs when the AndroidView enters composition. Storing the view in the
            // field is what lets onPause, onResume and onDestroy reach it.
            AndroidView(
                factory = { context ->
                    AppkitAdService.instance.newAdaptiveBannerAdView(context).let {
                        primaryBannerAdView = it
                        bannerFrame(context, it)
                    }
                },
                modifier = androidx.compose.ui.Modifier.focusProperties { }
            )
            // Show secondary banner if it's supposed to be visible
            if (viewModel.uiState.isCollapsibleBannerAd) {
                AndroidView(
                    factory = { context ->
                        AppkitAdService.instance.newCollapsibleBannerAdView(context).let {
                            secondaryBannerAdView = it
                            bannerFrame(context, it)
                        }
                    },
                    modifier = androidx.compose.ui.Modifier.focusProperties { }
                )
            }
        }
    }

    /**
     * The slot of a banner: sized exactly to the ad, with a top margin, over the banner
     * background.
     */
    private fun bannerFrame(context: Context, bannerAdView: AppkitAdBannerAdView) =
        FrameLayout(context).apply {
            setBackgroundResource(R.drawable.appkit_ad_background_banner_repeat)
            val layoutParams = FrameLayout.LayoutParams(bannerAdView.size.width, bannerAdView.size.height)
            // The top margin is 10 dp converted to pixels. For example, at density 2.0 it is 20
            // px, and at 2.75 it is 27 px after truncation.
            layoutParams.setMargins(0, (10 * context.resources.displayMetrics.density).toInt(), 0, 0)
            addView(bannerAdView, layoutParams)
        }

    @Composable
    fun NavigationBar(
        color: Color = colorResource(R.color.appkit_primary),
        height: Dp
    ) {
        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .height(height)
                .background(color)
                .zIndex(9f)
        )
    }

    @Composable
    fun StatusBar(
        color: Color = colorResource(R.color.appkit_primary),
        height: Dp
    ) {
        // The colour is applied on every composition. Dark icons are chosen only when luminance is
        // above 0.5: white (1.0) gets dark icons, and a primary colour with luminance 0.2 gets
        // light icons.
        val systemUiController = rememberSystemUiController()
        systemUiController.setStatusBarColor(
            color = color,
            darkIcons = color.luminance() > 0.5f
        )

        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .height(height)
                .background(color)
                .zIndex(9f)
        )
    }

    @Composable
    fun FinishBar() {
        // Without intent data the bar is not drawn at all and takes no space.
        val uri = intent.data ?: return

        Box(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.appkit_primary))
                .zIndex(9f)
                .padding(start = 4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.clickable {
                    // Finishes this activity together with the activities below it in the task
                    // that share its affinity.
                    finishAffinity()
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowLeft,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp),
                    tint = colorResource(R.color.appkit_navigation_tint)
                )
                // getQueryParameter already decodes once, and the URLDecoder call below decodes a
                // second time. For example, app_name=My%2520App gives "My%20App" here and then "My
                // App". A plus sign also becomes a space in the second pass.
                val prevAppName = uri.getQueryParameter("app_name")
                // Falls back to a generic label when the URI has no app_name parameter.
                // The caller encodes the name once more; a name that is not validly encoded shows
                // as it came.
                val prevTitle = if (prevAppName == null) getString(R.string.appkit_previous_app) else try { URLDecoder.decode(prevAppName, "UTF-8") } catch (e: IllegalArgumentException) { prevAppName }
                Text(
                    text = stringResource(R.string.appkit_back_to_s, prevTitle),
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .offset(x = (-4).dp, y = (-1).dp),
                    color = colorResource(R.color.appkit_navigation_tint),
                    fontSize = TextSizes.label,
                )
            }
        }
    }

    private suspend fun launchSettingsCheck(splashScreenModel: AppkitSplashScreenModel) {
        // With purchase products, the ad decision waits for the fetchStore callback. Without them,
        // ads are enabled at once.
        if (AppInfo.hasPurchaseProducts) {
            val purchaseService = PurchaseService.instance
            purchaseService.fetchStore {
                // A purchase on record turns the ads off
                if (PurchaseService.instance.purchasedProductId.isNotEmpty()) {
                    AppkitAdService.instance.setEnable(false)
                    splashScreenModel.skipAd(this)
                } else {
                    AppkitAdService.instance.setEnable(true)
                    splashScreenModel.loadAd(this)
                }
            }
        }
        else {
            AppkitAdService.instance.setEnable(true)
            splashScreenModel.loadAd(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val resources = BaseApplication.context.resources
        // Only tablets follow the sensor. Other devices keep the orientation the activity was
        // already given.
        val isTablet = resources.getBoolean(jp.co.valmera.appkit.R.bool.isTablet)
        if (isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        // Set before setContent, so the composables see this activity through instance from their
        // first frame.
        instance = this
        // With edge-to-edge on, content draws behind the system bars. The StatusBar and
        // NavigationBar strips in Content fill that space.
        enableEdgeToEdge()
        // A new splash model is made on every onCreate, including a recreation after rotation,
        // while the viewModels() model is kept across configuration changes.
        val splashScreenModel = AppkitSplashScreenModel()
        setContent {
            Content(splashScreenModel = splashScreenModel)
        }
    }

    override fun onDestroy() {
        // The banners are destroyed before super.onDestroy, while the activity is still valid.
        primaryBannerAdView?.destroy()
        secondaryBannerAdView?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // The banners are paused before super.onPause.
        primaryBannerAdView?.pause()
        secondaryBannerAdView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The banners are resumed only after super.onResume has run, the reverse of the pause
        // order.
        primaryBannerAdView?.resume()
        secondaryBannerAdView?.resume()
    }
}
