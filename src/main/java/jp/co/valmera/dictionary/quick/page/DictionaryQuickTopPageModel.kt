package jp.co.valmera.dictionary.quick.page

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingWithGuidView
import jp.co.valmera.appkit.screen.AppkitCoroutineLauncher
import jp.co.valmera.appkit.translate.AppkitTranslateClient
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.layout.EmptyState
import jp.co.valmera.dictionary.quick.layout.SuggestionLists
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pagemodel.PageViewModel

sealed class DictionaryQuickTopPageModel: PageViewModel() {

    class Handwriting: DictionaryQuickTopPageModel() {
        override val title: Int = R.string.appkit_handwriting
        private val uiState = mutableStateOf(
            UiState(
                textFieldValue = TextFieldValue(),
                isHandwritingMessage = true,
                isHandwriting = false,
                handwritingCharacters = emptyList(),
                infoItem = EmptyState,
                isInfoOpen = false,
                suggestionItem = SuggestionLists.EMPTY,
                isSuggestionList = false,
                suggestionSections = emptyList(),
                isGridWordList = DictionaryQuickSettingsLoader.isWordListGridView(),
                suggestionOptionSelectedId = -1,
            )
        )
        private fun getUiState(): UiState = uiState.value
        private var selectJob: Job? = null

        private var handwritingView: AppkitHandwritingWithGuidView? = null

        /**
         * Creates the view on the first call and caches it. Later calls return the same view and
         * ignore the given context.
         */
        fun getOrCreateHandwritingView(context: Context) = (handwritingView ?: AppkitHandwritingWithGuidView(context).apply {
            // Any stroke hides the handwriting message, and nothing in this model sets it back to
            // true.
            handwritingView.setOnStrokeStart { setUiState(getUiState().copy(isHandwritingMessage = false)) }
            // Updates hide the message only when the callback flag is true.
            handwritingView.setOnStrokeUpdate { if (it) setUiState(getUiState().copy(isHandwritingMessage = false)) }
        }.also { handwritingView = it })

        val link = UiLink(
            drawMaxStrokes = mutableStateOf(false)
        )

        fun toggleSuggestionList() {
            setUiState(getUiState().copy(isSuggestionList = !getUiState().isSuggestionList))
        }

        fun onTextChanged(value: TextFieldValue) {
            setUiState(getUiState().copy(textFieldValue = value))
            // Any edit closes the info panel and the suggestion list until the new lookup decides
            // again.
            setUiState(getUiState().copy(isInfoOpen = false, isSuggestionList = false))
            // Cancel the lookup for the previous text so a stale run cannot overwrite state for
            // the newer text.
            selectJob?.cancel()
            selectJob = select()
        }

        // Runs the lookup for the current input; the returned job is cancelled when the input changes again
        private fun select(): Job = viewModelScope.launch {
            val text = getUiState().textFieldValue.text
            // An empty input keeps the suggestion list hidden.
            setUiState(getUiState().copy(isSuggestionList = text.isNotEmpty()))
        }

        val screen = AppkitCoroutineLauncher()

        private fun setUiState(value: UiState) {
            uiState.value = value
        }
    }

    class Camera: DictionaryQuickTopPageModel() {
        override val title: Int = R.string.appkit_camera
        private val uiState = mutableStateOf(
            CameraUiState(
                isSelected = false,
                isTranslator = false,
                isTaking = true,
                isCamera = true,
                indicatorMessage = "",
                downloadMessage = "",
                items = emptyList(),
            )
        )
        /**
         * Recheck the translation model on every start, so a download that finished while the page
         * was away is picked up.
         */
        override fun start() {
            setUiState(getUiState().copy(isSelected = true))
            updateIsTranslator()
        }
        override fun stop() {
            setUiState(getUiState().copy(isSelected = false))
        }

        private fun updateIsTranslator() {
            viewModelScope.launch(Dispatchers.Main) {
                setUiState(getUiState().copy(isTranslator = getTranslateClient().isModelDownloaded()))
            }
        }

        fun getTranslateClient(): AppkitTranslateClient {
            return translateClient.value
        }

        /**
         * Created on first use and reused afterwards; the default lazy mode makes creation
         * thread-safe.
         */
        private val translateClient: Lazy<AppkitTranslateClient> = lazy {
            AppkitTranslateClient()
        }

        private fun getUiState(): CameraUiState = uiState.value

        private fun setUiState(value: CameraUiState) {
            uiState.value = value
        }
    }

}
