/*
 * Two page models share one sealed base: Handwriting turns pad strokes into candidate characters
 * and keeps an editable text, and Camera reads text from photos into a list of sentences. Each
 * keeps its state in one Compose mutableStateOf and changes it only by storing a copy of the
 * current value. Because each copy is taken when it is stored, fields set meanwhile by other steps
 * are kept. In Handwriting, a candidate or a backspace goes through onTextChanged, which cancels
 * the previous lookup and starts select for the new text. In Camera, analyze turns recognized text
 * into items through the translate client, and onLinkClick hands those items to the sentence
 * detail screen.
 */
package jp.co.valmera.dictionary.quick.page

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.BaseApplication
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.compose.AppkitNavigation
import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel
import jp.co.valmera.appkit.handwriting.services.AppkitHandwritingService
import jp.co.valmera.appkit.handwriting.view.AppkitHandwritingWithGuidView
import jp.co.valmera.appkit.screen.AppkitCoroutineLauncher
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.SupportMailer
import jp.co.valmera.appkit.text.recognition.AppkitTextRecognitionClient
import jp.co.valmera.appkit.text.recognition.model.AppkitTextRecognitionImage
import jp.co.valmera.appkit.translate.AppkitTranslateClient
import jp.co.valmera.appkit.utils.DeviceUtils
import jp.co.valmera.dictionary.layout.DictionarySentenceList
import jp.co.valmera.dictionary.layout.Item
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInfo
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickSuggestion
import jp.co.valmera.dictionary.quick.layout.EmptyState
import jp.co.valmera.dictionary.quick.layout.SuggestionLists
import jp.co.valmera.dictionary.quick.screen.SentenceDetailViewModel
import jp.co.valmera.dictionary.quick.services.DictionaryQuickHandwritingService
import jp.co.valmera.dictionary.quick.services.DictionaryQuickSettingsLoader
import jp.co.valmera.dictionary.service.DictionaryUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pagemodel.PageViewModel
import kotlin.coroutines.resume

/**
 * Each subclass supplies its own title resource and its own state holder.
 */
sealed class DictionaryQuickTopPageModel: PageViewModel() {

    class Handwriting: DictionaryQuickTopPageModel() {
        override val title: Int = R.string.appkit_handwriting
        /**
         * The page starts with an empty text, the message shown and every panel closed; the grid
         * setting is read once, here.
         */
        private val uiStateHolder = mutableStateOf(
            UiState(
                textFieldValue = TextFieldValue(),
                isHandwritingMessage = true,
                isHandwriting = false,
                handwritingCharacters = emptyList(),
                infoItem = EmptyState.EMPTY,
                isInfoOpen = false,
                suggestionItem = SuggestionLists.EMPTY,
                isSuggestionList = false,
                suggestionSections = emptyList(),
                isGridWordList = DictionaryQuickSettingsLoader.isGridWordList,
                suggestionOptionSelectedId = -1,
            )
        )
        val uiState: UiState get() = uiStateHolder.value
        /**
         * Holds the lookup started by the last onTextChanged; the next edit cancels and replaces
         * it.
         */
        private var selectJob: Job? = null

        /**
         * Stays null until getOrCreateHandwritingView runs, so start, clear and undo do nothing
         * before then; afterwards it holds the view made for the last new context.
         */
        private var handwritingView: AppkitHandwritingWithGuidView? = null

        /**
         * Creates the view on the first call and caches it. Later calls with the same context
         * return the same view; a new context makes a new view.
         */
        fun getOrCreateHandwritingView(context: Context) = (handwritingView?.takeIf { it.context === context } ?: AppkitHandwritingWithGuidView(context).apply {
            // The new pad gets the settings' line width here; start applies it again to a view
            // that is already cached.
            handwritingView.setStrokeWidth(DictionaryQuickSettingsLoader.lineType.value)
            // A stroke started at the stroke limit raises the max-strokes dialog; any stroke hides
            // the handwriting message.
            handwritingView.onStrokeStart = {
                link.drawMaxStrokes.value = it.isMaxStroke()
                setUiState(uiState.copy(isHandwritingMessage = false))
            }
            // Strokes on the pad are recognized; a cleared pad shows the message again.
            handwritingView.onStrokeUpdate = {
                if (it.isStroke()) {
                    // Recognition runs through screen, whose job the branch for a cleared pad
                    // cancels.
                    screen.launch(viewModelScope) { _ ->
                        val characters = AppkitHandwritingService.toResultModels(DictionaryQuickHandwritingService.recognize(it))
                        // The copy is taken when recognition ends, so text typed while it ran is
                        // kept.
                        setUiState(uiState.copy(isHandwriting = true, handwritingCharacters = characters))
                    }
                } else {
                    // A recognition still under way would bring back the candidates of the old
                    // strokes.
                    screen.job?.cancel()
                    setUiState(uiState.copy(isHandwritingMessage = true, isHandwriting = false, handwritingCharacters = emptyList()))
                }
            }
        }.also { handwritingView = it })

        /**
         * Holds state the page's UI reads directly; drawMaxStrokes is rewritten at every stroke
         * start, so it turns false again once a stroke starts below the limit.
         */
        val link = UiLink(
            drawMaxStrokes = mutableStateOf(false)
        )

        /**
         * The pad takes the line width of the settings each time the page shows.
         */
        override fun start() {
            // Before the first getOrCreateHandwritingView the safe calls make this a no-op.
            handwritingView?.handwritingView?.setStrokeWidth(DictionaryQuickSettingsLoader.lineType.value)
        }

        fun toggleSuggestionList() {
            setUiState(uiState.copy(isSuggestionList = !uiState.isSuggestionList))
        }

        /**
         * Opens the word list with the suggestions of one group, given by its title.
         */
        fun selectSuggestion(titleId: Int) {
            setUiState(uiState.copy(suggestionOptionSelectedId = titleId, isSuggestionList = true))
        }

        fun toggleGridWordList() {
            // The setting is written first and the state is read back from it, so the stored
            // setting and the shown layout stay equal.
            DictionaryQuickSettingsLoader.isGridWordList = !uiState.isGridWordList
            setUiState(uiState.copy(isGridWordList = DictionaryQuickSettingsLoader.isGridWordList))
        }

        fun onArrowToggle() {
            setUiState(uiState.copy(isInfoOpen = !uiState.isInfoOpen))
        }

        fun onTextChanged(value: TextFieldValue) {
            // The second copy reads the value stored by the first, so the new text is kept while
            // the info panel and the suggestion list close on every edit.
            setUiState(uiState.copy(textFieldValue = value))
            setUiState(uiState.copy(isInfoOpen = false, isSuggestionList = false))
            // A lookup still running for the old text is cancelled before the next starts, so its
            // result does not land after the newer one.
            selectJob?.cancel()
            selectJob = select()
        }

        // Runs the lookup for the current input; the returned job is cancelled when the input changes again
        private fun select(): Job = viewModelScope.launch {
            // The text is read when the job starts.
            val text = uiState.textFieldValue.text
            val infoItem = DictionaryQuickInfo.getItem(text)
            val suggestionItem = DictionaryQuickSuggestion.getItem(text)
            // The copy is made after both lookups, keeping any text change stored meanwhile.
            setUiState(uiState.copy(infoItem = infoItem, suggestionItem = suggestionItem))
        }

        /**
         * A candidate clears the pad and goes into the text at the cursor.
         */
        fun selectCharacter(result: AppkitHandwritingResultModel) {
            handwritingView?.handwritingView?.clear()
            // The edit goes through onTextChanged, so the lookup runs again for the new text.
            onTextChanged(DictionaryUtil.insertText(result.character, uiState.textFieldValue))
        }

        fun clear() {
            handwritingView?.handwritingView?.clear()
        }

        fun undo() {
            handwritingView?.handwritingView?.undo()
        }

        fun copyText() {
            val clipboard = BaseApplication.context.getSystemService(ClipboardManager::class.java)
            // Without a clipboard service nothing is copied.
            clipboard?.setPrimaryClip(ClipData.newPlainText(null, uiState.textFieldValue.text))
        }

        /**
         * Removes the character before the cursor, with its surrogate pair and variation selector.
         */
        fun backspace() {
            // When deletePrevious returns null, the text and the lookup are left as they are.
            DictionaryUtil.deletePrevious(uiState.textFieldValue)?.let { onTextChanged(it) }
        }

        fun openWebDictionary() {
            DictionaryQuickNavigation.onWebSearch(uiState.textFieldValue.text)
        }

        /**
         * Shares the text through the app the user chooses.
         */
        fun shareText(context: Context) {
            // The flag is set before handing off to another app; sendMail sets it before its
            // chooser too.
            AppkitAdService.instance.setPassingAppOpenAd(true)
            DeviceUtils.share(context, DeviceUtils.ShareType.Others, context.getString(R.string.appkit_share_select_app), uiState.textFieldValue.text, null)
        }

        /**
         * Reads the text aloud in Japanese, the language the pad recognizes; the engine is made on
         * the first use.
         */
        fun onTextToSpeech() {
            val text = uiState.textFieldValue.text
            if (isTextToSpeechReady) {
                // QUEUE_FLUSH drops speech still queued, so only the newest text is heard.
                textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
            } else {
                // Only the text of the latest call made before the engine is ready is spoken.
                pendingSpeech = text
                // Reading the lazy property creates the engine on first use; its init callback
                // then speaks the pending text.
                textToSpeech
            }
        }

        /**
         * Kept apart from the lazy property so onCleared can shut the engine down without creating
         * one.
         */
        private var textToSpeechEngine: TextToSpeech? = null
        /**
         * Turns true only when the init callback reports SUCCESS.
         */
        private var isTextToSpeechReady = false
        private var pendingSpeech: String? = null

        private val textToSpeech by lazy {
            // lateinit lets the init callback refer to the engine whose constructor it is passed
            // to.
            lateinit var engine: TextToSpeech
            engine = TextToSpeech(BaseApplication.context) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    // The language is set before the ready flag, so no speak call runs without it.
                    engine.language = Locale.JAPANESE
                    isTextToSpeechReady = true
                    pendingSpeech?.let { engine.speak(it, TextToSpeech.QUEUE_FLUSH, null, null) }
                }
                // The pending text is dropped whether or not the engine started.
                pendingSpeech = null
            }
            textToSpeechEngine = engine
            engine
        }

        override fun onCleared() {
            // Stays null, and nothing is shut down, if speech was never asked for.
            textToSpeechEngine?.shutdown()
            super.onCleared()
        }

        /**
         * Mails support an inquiry about the handwriting, with a PNG of the pad and the candidates.
         */
        fun sendMail(context: Context) {
            // The version info comes before the localized subject.
            val subject = SupportMailer.getAppVersionInfo() + context.getString(R.string.appkit_handwriting_inquiry_subject)
            // Items are joined with commas, each by its character.
            val body = context.getString(R.string.appkit_handwriting_inquiry_body, uiState.handwritingCharacters.joinToString(",") { it.character }) +
                "\n\n" + SupportMailer.getDeviceInfo()
            val view: View = getOrCreateHandwritingView(context)
            // RGB_565 uses 2 bytes per pixel with no alpha.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
            view.draw(Canvas(bitmap))
            // The directory lies in the app's private files; mkdir makes only this one level,
            // under filesDir.
            val imageDir = File(context.filesDir, "images")
            if (!imageDir.exists()) {
                imageDir.mkdir()
            }
            // The name is fixed, so each mail overwrites the previous image.
            val imageFile = File(imageDir, "image.png")
            // Any exception while getting the URI or writing the file frees the bitmap and ends
            // here, so no mail is started.
            val uriForFile: Uri = try {
                // The authority must match the provider the app declares.
                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile)
                // PNG is lossless, so the quality value has no effect.
                FileOutputStream(imageFile.path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                uri
            } catch (e: Exception) {
                bitmap.recycle()
                return
            }
            val intent = Intent(Intent.ACTION_SEND, Uri.parse("mailto:"))
            intent.setType("text/plain")
            // Lets the chosen app read the content URI passed as EXTRA_STREAM.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The recipient is support at the app's domain.
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@" + AppInfo.domain))
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)
            intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
            AppkitAdService.instance.setPassingAppOpenAd(true)
            // The subject also titles the app chooser.
            context.startActivity(Intent.createChooser(intent, subject))
            // The PNG is already on disk, so the bitmap is no longer needed.
            bitmap.recycle()
        }

        /**
         * Shared by the recognition launches of onStrokeUpdate.
         */
        val screen = AppkitCoroutineLauncher()

        private fun setUiState(value: UiState) {
            // Replacing the whole value makes Compose readers of uiState recompose.
            uiStateHolder.value = value
        }
    }

    class Camera: DictionaryQuickTopPageModel() {
        override val title: Int = R.string.appkit_camera
        /**
         * The page starts in taking mode with the camera shown and no results.
         */
        private val uiStateHolder = mutableStateOf(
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
        override fun start() {
            // Each time the page shows, it also checks again whether the translation model is
            // there.
            setUiState(getUiState().copy(isSelected = true))
            updateIsTranslator()
        }
        override fun stop() {
            setUiState(getUiState().copy(isSelected = false))
        }

        /** The camera view leaves the screen while the analysis shows. */
        fun onLeave() {
            setUiState(getUiState().copy(isCamera = false))
        }

        fun onResume() {
            setUiState(getUiState().copy(isCamera = true))
        }

        fun onPicturePerform(bitmap: Bitmap) {
            // A single photo is analyzed like a list of one.
            analyze(listOf(bitmap))
        }

        /**
         * Reads the text of the images, splits it into sentences and translates them when the
         * translation model is there; the results replace the camera.
         */
        fun analyze(images: List<Bitmap>) {
            viewModelScope.launch {
                // The indicator stays set until the results are stored.
                setUiState(getUiState().copy(indicatorMessage = "解析中…"))
                // Images are recognized one after another, each suspending until its callback; the
                // text blocks of all images are joined in image order.
                val texts = images.flatMap { image ->
                    suspendCancellableCoroutine { continuation ->
                        textRecognitionClient.recognize(AppkitTextRecognitionImage(image, 0)) { continuation.resume(it) }
                    }
                }
                val client = getTranslateClient()
                // Sentences are numbered across all blocks: two blocks giving 2 and 1 sentences
                // become items 0, 1 and 2.
                val items = texts.flatMap { client.toSentences(it.text) }.mapIndexed { index, sentence ->
                    Item(index, sentence, "")
                }
                // The flag is read once the text is ready; without the model the translation step
                // is skipped.
                if (getUiState().isTranslator) {
                    DictionarySentenceList.updateTranslation(client, items)
                }
                // Storing the items with isTaking false moves the page from the camera to the
                // results.
                setUiState(getUiState().copy(indicatorMessage = "", isTaking = false, items = items))
            }
        }

        /**
         * Downloads the translation model when asked to, then checks whether it is there.
         */
        fun onDownloadTranslationModel(isDownload: Boolean) {
            viewModelScope.launch {
                if (isDownload) {
                    setUiState(getUiState().copy(downloadMessage = "翻訳モデルをダウンロード中…"))
                    // The download result is not used; updateIsTranslator below checks the model
                    // itself.
                    suspendCancellableCoroutine { continuation ->
                        getTranslateClient().downloadModelIfNeeded { continuation.resume(it) }
                    }
                    setUiState(getUiState().copy(downloadMessage = ""))
                }
                // This check also runs when no download was asked for.
                updateIsTranslator()
            }
        }

        /**
         * A sentence of the results opens its analysis.
         */
        fun onLinkClick(item: Item) {
            // The route carries only a position, so the whole list is handed over through entries
            // first.
            SentenceDetailViewModel.entries = getUiState().items
            // The position is the first index of an equal item in the current list.
            AppkitNavigation.navigateIfResumed(DictionaryQuickNavigation.Route.SentenceDetail(getUiState().items.indexOf(item)))
        }

        fun onRetake() {
            // Clearing the items brings back the camera for a new photo.
            setUiState(getUiState().copy(isTaking = true, isCamera = true, items = emptyList()))
        }

        private fun updateIsTranslator() {
            viewModelScope.launch(Dispatchers.Main) {
                // The copy is taken when the check returns, keeping fields set meanwhile.
                setUiState(getUiState().copy(isTranslator = getTranslateClient().isModelDownloaded()))
            }
        }

        fun getTranslateClient(): AppkitTranslateClient {
            // The shared instance is fetched on the first call.
            return translateClient.value
        }

        private val translateClient: Lazy<AppkitTranslateClient> = lazy {
            AppkitTranslateClient.instance
        }

        /**
         * The recognition client is made on the first analysis.
         */
        private val textRecognitionClient by lazy { AppkitTextRecognitionClient() }

        fun getUiState(): CameraUiState = uiStateHolder.value

        private fun setUiState(value: CameraUiState) {
            uiStateHolder.value = value
        }
    }

}
