/*
 * Shows one dictionary entry for a navigation route. Each initBy function looks up the route's id
 * through the shared quick-dictionary service and wraps the result in a UI state. The state sits
 * in Compose state, so composables that read getUiState recompose after setUiState. Copying, web
 * search and text-to-speech all act on the current item's text. The speech engine is built lazily,
 * and text asked for before it is ready is kept and spoken once initialisation succeeds.
 */
package jp.co.valmera.dictionary.quick.screen

import android.content.ClipData
import android.content.ClipboardManager
import android.speech.tts.TextToSpeech
import androidx.compose.runtime.MutableState
import app.BaseApplication
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import java.util.Locale
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.layout.EmptyState
import jp.co.valmera.dictionary.quick.layout.JaQuickItem
import jp.co.valmera.dictionary.quick.layout.KanjiQuickItem
import jp.co.valmera.dictionary.quick.layout.KoJaQuickItem
import jp.co.valmera.dictionary.quick.layout.ZhJaItem2
import jp.co.valmera.dictionary.quick.services.DictionaryQuickServiceInitializer
import jp.co.valmera.dictionary.screen.DictionaryScreenBase
import kotlinx.coroutines.launch

class DictionaryQuickDetailScreenModel(
    internal val route: DictionaryQuickNavigation.Route.Detail,
) : DictionaryScreenBase() {
    /**
     * Starts as the empty item, so the screen has text to render before any lookup finishes.
     */
    private val uiState: MutableState<DictionaryQuickDetailUiState> =
        mutableStateOf(DictionaryQuickDetailUiState(EmptyState.EMPTY))

    init {
        // Loads the entry of the route's content type; the current state stays when nothing is
        // found.
        viewModelScope.launch {
            loadDetailState()
        }
    }

    /**
     * Returns null when the service finds no entry for route.id; otherwise the model goes into the
     * matching QuickState type, as in the three functions below.
     */
    internal suspend fun initByJa(): DictionaryQuickDetailUiState? {
        val model = DictionaryQuickServiceInitializer.service.getJaByWord(route.id) ?: return null
        return DictionaryQuickDetailUiState(
            infoItem = JaQuickItem(model)
        )
    }

    internal suspend fun initByKanji(): DictionaryQuickDetailUiState? {
        val model = DictionaryQuickServiceInitializer.service.getKanjiById(route.id) ?: return null
        return DictionaryQuickDetailUiState(
            infoItem = KanjiQuickItem(model)
        )
    }

    internal suspend fun initByKoJa(): DictionaryQuickDetailUiState? {
        val model = DictionaryQuickServiceInitializer.service.getKoJaByWord(route.id) ?: return null
        return DictionaryQuickDetailUiState(
            infoItem = KoJaQuickItem(model)
        )
    }

    internal suspend fun initByZhJa(): DictionaryQuickDetailUiState? {
        val model = DictionaryQuickServiceInitializer.service.getZhJaByWord(route.id) ?: return null
        return DictionaryQuickDetailUiState(
            infoItem = ZhJaItem2(model)
        )
    }

    fun getUiState(): DictionaryQuickDetailUiState = uiState.value

    internal fun setUiState(value: DictionaryQuickDetailUiState) {
        uiState.value = value
    }

    /**
     * If the clipboard service is unavailable, nothing is copied and no error is raised.
     */
    fun copyWord() {
        val clipboard = BaseApplication.context.getSystemService(ClipboardManager::class.java)
        clipboard?.setPrimaryClip(ClipData.newPlainText(null, getUiState().infoItem.text))
    }

    fun openWebDictionary() {
        DictionaryQuickNavigation.onWebSearch(getUiState().infoItem.text)
    }

    /**
     * Reads the word aloud in the language of its dictionary; the engine is made on the first use
     * and let go with the screen.
     */
    fun onTextToSpeech() {
        if (textToSpeechReady) {
            // QUEUE_FLUSH drops any utterance still playing, and route.id serves as the utterance
            // id.
            textToSpeech.speak(getUiState().infoItem.text, TextToSpeech.QUEUE_FLUSH, null, route.id)
        } else {
            // Reading textToSpeech forces the lazy engine to be created, and its init listener
            // speaks this text. Taps before readiness overwrite each other, so only the last text
            // is spoken.
            pendingSpeech = getUiState().infoItem.text
            textToSpeech
        }
    }

    /**
     * Written only from the engine's init listener, and only when its status is SUCCESS. After a
     * failed start it stays false, and later calls just replace pendingSpeech.
     */
    private var textToSpeechReady = false
    private var pendingSpeech: CharSequence? = null

    private val textToSpeechLazy = lazy {
        // lateinit lets the listener lambda refer to the engine that is still being constructed.
        lateinit var engine: TextToSpeech
        engine = TextToSpeech(BaseApplication.context) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // KoJa gives Korean and ZhJa gives Chinese; every other content type gives
                // Japanese.
                engine.language = when (route.type) {
                    DictionaryQuickNavigation.ContentType.KoJa -> Locale.KOREAN
                    DictionaryQuickNavigation.ContentType.ZhJa -> Locale.CHINESE
                    else -> Locale.JAPANESE
                }
                textToSpeechReady = true
                pendingSpeech?.let { engine.speak(it, TextToSpeech.QUEUE_FLUSH, null, route.id) }
                // Cleared so the same text is not replayed.
                pendingSpeech = null
            }
        }
        engine
    }
    /**
     * The Lazy is kept as its own field so onCleared can test isInitialized without building an
     * engine.
     */
    private val textToSpeech by textToSpeechLazy

    override fun onCleared() {
        // Reading textToSpeech when it was never used would create an engine only to shut it down.
        if (textToSpeechLazy.isInitialized()) textToSpeech.shutdown()
    }
}
