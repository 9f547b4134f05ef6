/*
 * Stand-in for the app's on-device translation client (an ML Kit translator and its downloaded
 * language model), which can't be had here. No model is ever downloaded: isModelDownloaded
 * answers false, a download request completes with false, and translate hands the text back
 * as it is. Sentences are split for real, after each 。！？.!? and at line ends.
 */
package jp.co.valmera.appkit.translate

class AppkitTranslateClientStandIn : AppkitTranslateClient {
    override suspend fun translate(text: String): String = text

    override fun toSentences(text: String): List<String> =
        Regex("[^。！？.!?\\n]+[。！？.!?]*").findAll(text).map { it.value.trim() }.filter { it.isNotEmpty() }.toList()

    override fun downloadModelIfNeeded(onComplete: (Boolean) -> Unit) = onComplete(false)

    override suspend fun isModelDownloaded(): Boolean = false

    override fun close() {}
}
