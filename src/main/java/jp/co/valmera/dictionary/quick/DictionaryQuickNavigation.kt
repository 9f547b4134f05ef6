/*
 * Defines the quick dictionary's navigation graph and the routing from tapped list items to
 * screens. Host builds a NavHost over the serializable Route types. One top view model is created
 * before the graph and shared by the top screen and the return callback, while the other screens
 * get their own view models, with the detail ones built by factories fed the decoded route.
 * onNavigationEvent turns an item into a Detail route, and search items go to onWebSearch instead.
 */
package jp.co.valmera.dictionary.quick

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.core.DetailViewModelFactory
import app.core.SentenceDetailViewModelFactory
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.dictionary.quick.layout.JaItem
import jp.co.valmera.dictionary.quick.layout.KanjiItem
import jp.co.valmera.dictionary.quick.layout.KoJaItem
import jp.co.valmera.dictionary.quick.layout.QuickItem
import jp.co.valmera.dictionary.quick.layout.SearchItem
import jp.co.valmera.dictionary.quick.layout.ZhJaItem
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreenUi
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopScreen
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickSettingsScreen
import jp.co.valmera.dictionary.quick.screen.QuickHistoryScreen
import jp.co.valmera.dictionary.quick.screen.QuickSentenceDetailScreen
import jp.co.valmera.dictionary.screen.DictionaryHowToUseScreen
import jp.co.valmera.dictionary.screen.WebPageScreen
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import jp.co.valmera.dictionary.service.DictionaryService
import kotlinx.serialization.Serializable

object DictionaryQuickNavigation {

    /**
     * The app's screens. The top view model belongs to the activity, so it outlives the routes.
     */
    @Composable
    fun Host() {
        // Obtained before the NavHost so that the top screen and the goMain callback use the same
        // instance.
        val viewModel: DictionaryQuickTopViewModel = viewModel()
        AppkitNavigation.NavHost(
            startDestination = Route.Top,
            changeTitle = 0,
            goMain = { _, to ->
                // Coming back to the top screen asks for a review.
                if (to.contains("Top")) viewModel.checkReviewAndRecognition()
            },
        ) {
            composable<Route.Top> { DictionaryQuickTopScreen.Screen(viewModel) }
            composable<Route.HowToUse> {
                // remember keeps one WebPageScreen for this entry across recompositions.
                DictionaryHowToUseScreen.Screen(remember { WebPageScreen(R.string.appkit_how_to_use, "file:///android_asset/data_html/tutorial.html") })
            }
            // Called without a factory inside a destination, so the view model is scoped to that
            // back stack entry and cleared when it is popped.
            composable<Route.Settings> { DictionaryQuickSettingsScreen.Content(viewModel()) }
            composable<Route.History> { QuickHistoryScreen.Screen(viewModel()) }
            composable<Route.Detail> {
                // toRoute decodes the entry's arguments back into the route object that the
                // factory receives.
                DictionaryQuickDetailScreenUi.Screen(viewModel(factory = DetailViewModelFactory(it.toRoute())))
            }
            composable<Route.SentenceDetail> {
                QuickSentenceDetailScreen.Screen(viewModel(factory = SentenceDetailViewModelFactory(it.toRoute())))
            }
        }
    }

    /**
     * A tapped item opens its detail; a search item opens the web dictionary instead.
     */
    fun onNavigationEvent(event: QuickItem) {
        // Kanji items are keyed by model id, and the three word dictionaries by the word, so a
        // JaItem for a word becomes Detail(Ja, word).
        val detail = when (event) {
            is KanjiItem -> Route.Detail(ContentType.Kanji, event.model.id)
            is JaItem -> Route.Detail(ContentType.Ja, event.model.word)
            is KoJaItem -> Route.Detail(ContentType.KoJa, event.model.word)
            is ZhJaItem -> Route.Detail(ContentType.ZhJa, event.model.word)
            is SearchItem -> {
                onWebSearch(event.word)
                // Returns null so no screen is pushed after the web search starts. Other item
                // types also yield null and are ignored.
                null
            }
            else -> null
        }
        detail?.let { AppkitNavigation.navigateIfResumed(it) }
    }

    fun onWebSearch(word: String) {
        // The service is told about the search before the configured web type opens it.
        DictionaryService.onWebSearch(word)
        DictionaryQuickSettingsLoader.webType.searchWeb(word)
    }

    sealed interface Route {
        @Serializable
        data object Top : Route

        @Serializable
        data object History : Route

        @Serializable
        data object Settings : Route

        @Serializable
        data object HowToUse : Route

        /**
         * id holds a kanji id when type is Kanji and a word otherwise, so readers must check type
         * first.
         */
        @Serializable
        data class Detail(
            val type: ContentType,
            val id: String
        ) : Route

        @Serializable
        data class SentenceDetail(
            val currentPage: Int
        ) : Route
    }

    /**
     * Serialized as a field of Detail, so its values travel in the route's arguments.
     */
    @SuppressLint("MissingKeepAnnotation")
    enum class ContentType {
        Kanji,
        Ja,
        KoJa,
        ZhJa;
    }
}
