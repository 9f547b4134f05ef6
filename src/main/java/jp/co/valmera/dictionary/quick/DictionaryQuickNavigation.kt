package jp.co.valmera.dictionary.quick

import android.annotation.SuppressLint
import kotlinx.serialization.Serializable

object DictionaryQuickNavigation {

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
