/*
 * Holds one composable content lambda per navigation destination: each runs in an animated content
 * scope, receives the back stack entry, and renders one screen with a view model obtained through
 * viewModel(). The web and how-to-use lambdas also pass DictionaryQuickNavController.navController
 * so those screens can navigate. The detail lambda is the only one that reads the entry, taking
 * its arguments to build a parameterised view model. Because these are vals on an object, each
 * lambda is created once and the same instance is reused on every composition.
 */
package jp.co.valmera.dictionary.quick

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import jp.co.valmera.appkit.screen.AppkitLocalWebViewModel
import jp.co.valmera.appkit.screen.AppkitLocalWebViewScreen
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreen
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailViewModel
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickHistoryScreen
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickHistoryScreenModel
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickSettingsScreen
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickSettingsViewModel
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopScreen
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopScreenModel
import jp.co.valmera.dictionary.screen.DictionaryHowToUseScreen
import jp.co.valmera.dictionary.screen.DictionaryHowToUseViewModel
import jp.co.valmera.dictionary.screen.DictionaryWebViewModel

    /**
     * Every property has the content signature a navigation destination expects, so each can be
     * handed to a route directly.
     */
    object ComposableSingletonsDictionaryQuickNavControllerKt {
        /**
         * Uses the default factory, so the screen model is scoped to this back stack entry.
         */
        val `lambda-1`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
            {
                DictionaryQuickTopScreen.Content(viewModel<DictionaryQuickTopScreenModel>())
            }

        val `lambda-2`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
            {
                DictionaryHowToUseScreen.Content(DictionaryQuickNavController.navController, viewModel<DictionaryHowToUseViewModel>())
            }

        val `lambda-3`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
            {
                DictionaryQuickSettingsScreen.Content(viewModel<DictionaryQuickSettingsViewModel>())
            }

        /**
         * Same screen as lambda-6 but backed by AppkitLocalWebViewModel, so the two routes differ
         * only in which view model supplies the page.
         */
        val `lambda-4`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
            {
                AppkitLocalWebViewScreen.Content(DictionaryQuickNavController.navController, viewModel<AppkitLocalWebViewModel>())
            }

        val `lambda-5`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
            {
                DictionaryQuickHistoryScreen.Content(viewModel<DictionaryQuickHistoryScreenModel>())
            }

        /**
         * Reuses the generic web screen with the dictionary-specific DictionaryWebViewModel.
         */
        val `lambda-6`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
            {
                AppkitLocalWebViewScreen.Content(DictionaryQuickNavController.navController, viewModel<DictionaryWebViewModel>())
            }

        /**
         * Reads "type" and "id" from the entry's arguments, turning a missing id into "". The
         * params reach the view model only through ViewModelFactory, because the default factory
         * cannot supply constructor arguments.
         */
        val `lambda-7`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
            { backStackEntry ->
                val dType: DictionaryQuickNavController.DetailType =
                    backStackEntry.arguments?.getSerializable("type") as DictionaryQuickNavController.DetailType
                val dId: String = backStackEntry.arguments?.getString("id") ?: ""
                val params = DictionaryQuickDetailParams(dType, dId)
                DictionaryQuickDetailScreen.content(viewModel<DictionaryQuickDetailViewModel>(factory = DictionaryQuickNavController.ViewModelFactory(params)))
            }
    }
