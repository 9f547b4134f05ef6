package jp.co.valmera.appkit.services

import android.speech.tts.TextToSpeech
import java.util.Locale
import jp.co.valmera.appkit.AppkitApplication

/**
 * Reads text aloud in the locale's language, once the platform's speech engine is ready and
 * speaks that language.
 */
class SpeechService(private val locale: Locale) {
    private var ready = false

    private val textToSpeech: TextToSpeech = TextToSpeech(AppkitApplication.context) { status ->
        ready = status == TextToSpeech.SUCCESS && onReady() >= TextToSpeech.LANG_AVAILABLE
    }

    private fun onReady(): Int = textToSpeech.setLanguage(locale)

    fun isReady(): Boolean = ready

    fun speak(text: String) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, text)
    }
}
