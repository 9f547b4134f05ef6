/*
 * Hosts Compose navigation with timed slide and fade transitions, and builds a shared top bar with
 * its icon buttons. NavHost creates the controller and stores it in this object's private field,
 * where navigateIfResumed and navigateBack later find it; until NavHost has been composed those
 * two calls do nothing. When goMain is given, a destination listener reports each move away from a
 * route matching certain fragments, passing the old and new routes. Bar lays out left, center and
 * right slots, and the center slot is padded by the widest side row so it stays visually centered.
 * MenuBar and BackBar fill Bar with a back button and a single-line title.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.History
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import jp.co.valmera.appkit.R
import theme.AppkitPalette

object AppkitNavigation {

    /**
     * Shared by Bar and every icon button, so each button's box is as tall as the bar.
     */
    val barHeight = 48.dp
    val padding = 8

    @Composable
    fun NavHost(
        startDestination: Any,
        changeTitle: Int = 400,
        goMain: ((String, String) -> Unit)?,
        builder: NavGraphBuilder.() -> Unit,
    ) {
        // Plain local captured by the listener closure below, so it carries the last seen route
        // between listener callbacks for as long as that listener stays registered.
        var currentRoute = ""
        val navController = rememberNavController()
        println("rememberNavController")
        if (goMain != null) {
            // Lets the listener, which is registered only once per controller, always call the
            // newest goMain without being re-registered.
            val latestGoMain = rememberUpdatedState(goMain)
            // Keyed on navController, so the listener is added once and removed when the host
            // leaves composition or the controller changes.
            DisposableEffect(navController) {
                val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
                    println("route: ${destination.route}")
                    // Keeps the route being left before currentRoute moves on. On the first
                    // callback it is empty, so goMain is not called; going from "Top" to
                    // "Settings" calls goMain("Top", "Settings").
                    val route = currentRoute
                    currentRoute = destination.route ?: ""

                    // Substring matching: any route whose name contains one of these fragments
                    // counts, including routes with arguments appended.
                    if (route.contains("Top") ||
                        route.contains("Scan") ||
                        route.contains("AI") ||
                        route.contains("History")
                    ) {
                        latestGoMain.value(route, currentRoute)
                    }
                }
                navController.addOnDestinationChangedListener(listener)
                onDispose { navController.removeOnDestinationChangedListener(listener) }
            }
        }
        // A later NavHost composition overwrites this, so the helpers below always act on the most
        // recently created controller.
        this.navController = navController
        // changeTitle is the duration in milliseconds of all four transitions, 400 by default.
        // Forward navigation slides the new screen in from the start edge while the old one fades
        // out. Popping fades the previous screen in while the current one slides out toward the
        // end edge.
        androidx.navigation.compose.NavHost(
            navController = navController,
            startDestination = startDestination,
            enterTransition = {
                slideIntoContainer(
                    animationSpec = tween(changeTitle, easing = EaseIn),
                    towards = AnimatedContentTransitionScope.SlideDirection.Start
                )
            },
            exitTransition = {
                fadeOut(animationSpec = tween(changeTitle))
            },
            popEnterTransition = {
                fadeIn(animationSpec = tween(changeTitle))
            },
            popExitTransition = {
                slideOutOfContainer(
                    animationSpec = tween(changeTitle, easing = EaseOut),
                    towards = AnimatedContentTransitionScope.SlideDirection.End
                )
            },
            builder = builder
        )
    }

    /**
     * Navigates only when the current back stack entry has reached RESUMED. While a transition is
     * still running the entry is not yet resumed, so taps made then are dropped rather than
     * pushing extra destinations. The call also does nothing before NavHost has set the controller
     * or while the back stack is empty.
     */
    fun navigateIfResumed(any: Any) {
        navController?.let { controller ->
            controller.currentBackStackEntry?.let {
                if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    controller.navigate(any)
                }
            }
        }
    }

    fun navigateBack() {
        // Pops only when an entry exists below the current one, so the start destination is never
        // popped off.
        if (navController?.previousBackStackEntry != null) navController?.popBackStack()
    }

    /**
     * Null until NavHost first composes.
     */
    private var navController: NavHostController? = null


    @Composable
    fun Bar(
        leftContent: @Composable RowScope.() -> Unit,
        centerContent: @Composable BoxScope.() -> Unit,
        rightContent: @Composable RowScope.() -> Unit,
    ) {
        val density = LocalDensity.current
        // Width in pixels of the widest side row, used as equal left and right padding for the
        // center slot. It starts at 0 and only grows; with a 120 px left row and a 48 px right
        // row, both paddings become 120 px.
        val rightW = remember {
            mutableIntStateOf(0)
        }
        // zIndex 9 draws the bar above siblings that overlap it in the same parent.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .zIndex(9f)
                .background(color = colorResource(id = R.color.appkit_primary))
        ) {
            // Anchored at the start edge and centered vertically; its width is measured after each
            // layout.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .onGloballyPositioned { layoutCoordinates ->
                        val size = layoutCoordinates.size
                        println("left: $size")
                        // Keeps the larger of the stored width and the left row's width. The right
                        // row does the same with its own width on each layout pass.
                        rightW.intValue = maxOf(rightW.intValue, size.width)
                    }
            ) {
                leftContent()
            }
            // Side padding keeps the centered content clear of the side rows
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .align(alignment = Alignment.Center)
                    .padding(horizontal = with(density) {
                        // Converts the stored pixel width to dp for the padding modifier.
                        rightW.intValue.toDp()
                    })
            ) {
                centerContent()
            }
            // Mirror of the left row, anchored at the end edge.
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .align(alignment = Alignment.CenterEnd)
                    .onGloballyPositioned { layoutCoordinates ->
                        val size = layoutCoordinates.size
                        println("right: $size")
                        rightW.intValue = maxOf(rightW.intValue, size.width)
                    }
            ) {
                rightContent()
            }
        }
    }

    @Composable
    fun MenuBar(
        changeTitle: Int,
        navigateBack: () -> Unit,
        builder: @Composable RowScope.() -> Unit,
    ) {
        // Same layout as BackBar with a resource title, but the right-slot content must be
        // supplied.
        Bar(
            {
                BackButton {
                    navigateBack()
                }
            },
            {
                Title(stringResource(id = changeTitle))
            },
            builder,
        )
    }

    @Composable
    fun BackBar(
        changeTitle: Int,
        navigateBack: () -> Unit,
        builder: @Composable RowScope.() -> Unit = {},
    ) {
        // Resolves the string resource and delegates to the String overload.
        BackBar(stringResource(id = changeTitle), navigateBack, builder)
    }

    @Composable
    fun BackBar(
        changeTitle: String,
        navigateBack: () -> Unit,
        builder: @Composable RowScope.() -> Unit = {},
    ) {
        Bar(
            {
                BackButton {
                    navigateBack()
                }
            },
            {
                Title(changeTitle)
            },
            builder,
        )
    }

    @Composable
    fun Title(title: String) {
        // Limited to one line with an ellipsis, so a long title is cut short inside the padded
        // center slot and never runs under the side rows.
        Text(
            text = title,
            color = colorResource(id = R.color.appkit_navigation_title),
            fontSize = AppkitPalette.titleSize.dpToSp(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }

    @Composable
    fun MenuButton(onClick:()->Unit) {
        // Square icon box matching the bar height; MenuButton, BackButton, HistoryButton and
        // DeleteButton differ only in icon and optional modifier.
        AppkitButton.Image(
            vector = Icons.Rounded.Settings,
            tint = colorResource(id = R.color.appkit_navigation_tint),
            boxSize = barHeight,
            onClick = onClick
        )
    }

    @Composable
    fun BackButton(onClick:()->Unit) {
        AppkitButton.Image(
            vector = Icons.AutoMirrored.Rounded.ArrowBack,
            tint = colorResource(id = R.color.appkit_navigation_tint),
            boxSize = barHeight,
            onClick = onClick
        )
    }

    @Composable
    fun HistoryButton(
        modifier: Modifier = Modifier,
        onClick:()-> Unit,
    ) {
        AppkitButton.Image(
            modifier = modifier,
            vector = Icons.Rounded.History,
            tint = colorResource(id = R.color.appkit_navigation_tint),
            boxSize = barHeight,
            onClick = onClick
        )
    }

    @Composable
    fun DeleteButton(changeTitle: Int, deleteFunction: () -> Unit) {
        // Remembered flag for whether the dialog is shown; the icon's click only sets it to true.
        val openAlertDialog = remember { mutableStateOf(false) }
        AppkitButton.Image(
            vector = Icons.Rounded.Delete,
            tint = colorResource(id = R.color.appkit_navigation_tint),
            boxSize = barHeight,
            onClick = {
                openAlertDialog.value = true
            }
        )
        // The state and deleteFunction are handed to the dialog, so the button never calls
        // deleteFunction itself.
        AppkitDialog.YesNo(
            openAlertDialog,
            stringResource(id = changeTitle),
            deleteFunction,
        )
    }

}
