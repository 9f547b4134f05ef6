package jp.co.valmera.appkit.translate

import app.BaseApplication
import jp.co.valmera.appkit.R

/**
 * Implementations need a no-argument constructor and must implement this interface, or the first
 * access to instance throws.
 */
interface AppkitTranslateClient {
    suspend fun translate(text: String): String

    fun toSentences(text: String): List<String>

    fun downloadModelIfNeeded(onComplete: (Boolean) -> Unit)

    suspend fun isModelDownloaded(): Boolean

    fun close()

    companion object {
        // The implementation class name is read from a string resource and instantiated by reflection.
        val instance: AppkitTranslateClient = Class.forName(
            BaseApplication.context.getString(R.string.appkit_translate_client)
        ).getDeclaredConstructor().newInstance() as AppkitTranslateClient
    }
}
