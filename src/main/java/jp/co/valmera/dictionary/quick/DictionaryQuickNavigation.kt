package jp.co.valmera.dictionary.quick

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import jp.co.valmera.appkit.compose.AppkitNavigation
import kotlinx.serialization.Serializable

object DictionaryQuickNavigation {

    /**
     * The app's screens. The top view model belongs to the activity, so it outlives the routes.
     */
    @Composable
    fun Host() {
        AppkitNavigation.NavHost(
            startDestination = Route.Top,
            changeTitle = 0,
            goMain = { _, to ->
                // Coming back to the top screen asks for a review.
            },
        ) {
            composable<Route.Top> { androidx.compose.material.Text("TOP") }
        }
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

    @SuppressLint("MissingKeepAnnotation")
    enum class ContentType {
        Kanji,
        Ja,
        KoJa,
        ZhJa;
    }
}
