/*
 * Builds one page model per entry in the shared entries list, starts on the route's page and loads
 * it, and loads each page that goToPage moves to. Speech goes through a TextToSpeech engine
 * created lazily. A request made before the engine is ready is kept and spoken from its init
 * callback. onCleared shuts the engine down only if it was made.
 */
package jp.co.valmera.dictionary.quick.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import android.speech.tts.TextToSpeech
import app.BaseApplication
import java.util.Locale
import jp.co.valmera.dictionary.layout.Item
import jp.co.valmera.dictionary.quick.layout.QuickItem
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.page.DictionaryQuickSentenceDetailPageModel
import jp.co.valmera.dictionary.screen.DictionaryScreenBase

class SentenceDetailViewModel(
    val route: DictionaryQuickNavigation.Route.SentenceDetail,
) : DictionaryScreenBase() {
    companion object {
        /**
         * Read once in init, so it must hold the entries before the view model is built; later
         * changes do not reach a screen that already exists.
         */
        var entries: List<Item> = listOf()
    }

    fun routeName(): String = "sentence_detail"

    val uiState: MutableState<SentenceDetailUiState> = mutableStateOf(
        SentenceDetailUiState(
            currentPage = 0,
            pageModels = emptyList(),
        )
    )

    fun currentState(): SentenceDetailUiState = uiState.value

    init {
        val state = currentState()
        val pageModels = entries.map { DictionaryQuickSentenceDetailPageModel(it) }
        uiState.value = state.copy(
            currentPage = route.currentPage,
            pageModels = pageModels,
        )
        // Loads the starting page's model; currentPage was just set, so the state itself stays the
        // same.
        goToPage(route.currentPage)
    }

    /**
     * Reads the sentence aloud; the engine is made on the first use and let go with the screen.
     */
    fun onTextToSpeech(item: Item) {
        if (textToSpeechReady) {
            textToSpeech.speak(item.sentence, TextToSpeech.QUEUE_FLUSH, null, item.index.toString())
        } else {
            // Only the latest waiting item is kept, and it keeps waiting if the engine fails to
            // start.
            pendingSpeech = item
            textToSpeech
        }
    }

    /**
     * A word of the sentence opens its detail; one not in the dictionary, the web search.
     */
    fun onItem(item: QuickItem) {
        DictionaryQuickNavigation.onNavigationEvent(item)
    }

    private var textToSpeechReady = false
    private var pendingSpeech: Item? = null

    private val textToSpeechLazy = lazy {
        // lateinit lets the callback refer to the engine while it is still being built, before the
        // constructor returns.
        lateinit var engine: TextToSpeech
        engine = TextToSpeech(BaseApplication.context) { status ->
            // The sentences are Korean, as the dictionary they are looked up in.
            if (status == TextToSpeech.SUCCESS) {
                engine.language = Locale.KOREAN
                textToSpeechReady = true
                pendingSpeech?.let { engine.speak(it.sentence, TextToSpeech.QUEUE_FLUSH, null, it.index.toString()) }
                pendingSpeech = null
            }
        }
        engine
    }
    private val textToSpeech by textToSpeechLazy

    override fun onCleared() {
        // Checking isInitialized keeps this from creating an engine only to shut it down.
        if (textToSpeechLazy.isInitialized()) textToSpeech.shutdown()
    }

    fun goToPage(page: Int) {
        val pageModels = currentState().pageModels
        uiState.value = SentenceDetailUiState(
            currentPage = page,
            pageModels = pageModels,
        )
        // A page out of range is still stored, but nothing is loaded.
        if (pageModels.indices.contains(page)) {
            pageModels[page].load()
        }
    }
}
