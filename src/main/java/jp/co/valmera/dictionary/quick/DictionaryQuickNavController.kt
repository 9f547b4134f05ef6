/*
 * Singleton that builds the Compose navigation graph and offers the navigation calls that screens
 * use. Host must be composed first because it assigns the lateinit navController, and any navigate
 * call made before that throws UninitializedPropertyAccessException. The Detail route carries a
 * type and an id as query arguments. onItemClick builds these from the tapped list item's kind,
 * while search items are recorded in history and passed to AdProvider instead. Arriving at Top
 * from any route but HowToUse asks for a review.
 */
package jp.co.valmera.dictionary.quick

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.compose.getAppkitActivity
import jp.co.valmera.appkit.services.AppkitReviewService
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickList
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailViewModel
import jp.co.valmera.dictionary.quick.services.AdProvider
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import util.NavigationHelper

object DictionaryQuickNavController {
    private enum class Route {
        Top, HowToUse, Settings, Copyright, History, Tips, Detail
    }
    /**
     * Reassigned on each composition of Host; rememberNavController returns the same controller
     * across recompositions, so the navigate methods keep using one instance.
     */
    lateinit var navController: NavHostController
    @Composable
    fun Host() {
        navController = rememberNavController()
        val activity = getAppkitActivity()
        // Ask for a review when returning to the top screen from any screen other than HowToUse
        AppkitNavigation.hostDestination(navController) { previous, new ->
            if (new == Route.Top.name && previous != null && previous != Route.HowToUse.name) {
                AppkitReviewService.requestReview(activity)
            }
        }
        AppkitNavigation.host(navController, startRoute = Route.Top.name) {
            composable(route = Route.Top.name) {
                DictionaryQuickTopScreen()
            }
            composable(route = Route.HowToUse.name) {
                DictionaryQuickHowToUseScreen()
            }
            composable(route = Route.Settings.name) {
                DictionaryQuickSettingsScreen()
            }
            composable(route = Route.Copyright.name) {
                DictionaryQuickCopyRightWebScreen()
            }
            composable(route = Route.History.name) {
                DictionaryQuickHistoryScreen()
            }
            composable(route = Route.Tips.name) {
                DictionaryQuickTipsScreen()
            }
            // Matches routes such as Detail?type=Kanji&id=42; EnumType turns the type text back
            // into the DetailType constant of that name.
            composable(route = "${Route.Detail.name}?type={type}&id={id}",
               arguments = listOf(
                   navArgument("type") { type = NavType.EnumType(DetailType::class.java) },
                   navArgument("id") { type = NavType.StringType })) {
                // The !! assertions make a missing argument throw NullPointerException here rather
                // than show a screen.
                val param = DictionaryQuickDetailParams(
                    word = it.arguments!!.getString("id")!!,
                    type = it.arguments!!.getSerializable("type") as DetailType
                )
                DictionaryQuickDetailScreen(
                    viewModel = DictionaryQuickDetailViewModel.newViewModel(param)
                )
            }
        }
    }
    fun navigateToHowToUse() {
        navController.navigate(Route.HowToUse.name)
    }
    fun navigateToSettings() {
        navController.navigate(Route.Settings.name)
    }
    fun navigateToCopyright() {
        navController.navigate(Route.Copyright.name)
    }
    fun navigateToHistory() {
        navController.navigate(Route.History.name)
    }
    fun navigateToTips() {
        navController.navigate(Route.Tips.name)
    }
    fun navigateUp() {
        NavigationHelper.popBack(navController)
    }
    /**
     * Constant names become the type text in Detail routes and are parsed back by name in Host.
     */
    enum class DetailType {
        Kanji, Word
    }
    /**
     * Creates the detail view model from fixed params; it throws IllegalArgumentException for any
     * requested class that DictionaryQuickDetailViewModel cannot be assigned to.
     */
    private class ViewModelFactory(private val argument: DictionaryQuickDetailParams): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (!modelClass.isAssignableFrom(DictionaryQuickDetailViewModel::class.java)) {
                throw IllegalArgumentException()
            }
            @Suppress("UNCHECKED_CAST")
            return DictionaryQuickDetailViewModel(argument) as T
        }
    }

    /**
     * For example, an ItemText whose model id is 42 navigates to Detail?type=Kanji&id=42; item
     * kinds matched by no branch do nothing.
     */
    fun onItemClick(context: Context, item: DictionaryQuickList.DictionaryItem) {
        if (item is DictionaryQuickList.DictionaryItem.ItemText) {
            navController.navigate("${Route.Detail.name}?type=${DetailType.Kanji}&id=${item.model.id}")
        } else if (item is DictionaryQuickList.DictionaryItem.ItemBody) {
            navController.navigate("${Route.Detail.name}?type=${DetailType.Word}&id=${item.model.id}")
        } else if (item is DictionaryQuickList.DictionaryItem.SearchItem) {
            // The word is stored in history before the ad provider search runs.
            DictionaryHistoryService.addHistory(item.word)
            AdProvider.search(context, item.word)
        }
    }
}
