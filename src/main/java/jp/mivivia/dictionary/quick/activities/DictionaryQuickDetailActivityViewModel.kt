/*
 * Backs the detail screen: select looks up a kanji or word in the application's realm store and
 * publishes it through state, which starts as a prompt. Speak, share and external search then act
 * on the shown item or the selected id. Speech exists only when the application supplies a locale.
 */
package jp.mivivia.dictionary.quick.activities

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import model.DictionaryQuickInfoItem
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.ShareService
import jp.co.valmera.appkit.services.SpeechService
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.services.ExternalSearch
import jp.mivivia.dictionary.service.DictionaryUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DictionaryQuickDetailActivityViewModel: ViewModel() {
    /**
     * This is set before the lookup finishes, so share and external search use the new id even
     * when nothing is found.
     */
    var selectedId = ""
        private set
    private val application = AppkitApplication.instance as DictionaryQuickApplication
    private val mutableState = MutableStateFlow<DictionaryQuickInfoItem>(DictionaryQuickInfoItem.PromptItem)
    val state = mutableState as StateFlow<DictionaryQuickInfoItem>
    private val speechHelper: SpeechService? = application.locale?.let { SpeechService(it) }
    private var selectJob: Job? = null

    /**
     * This is true only when speech is ready and a word, not a kanji or the prompt, is shown.
     */
    fun isSpeakable(): Boolean =
        speechHelper?.isReady() == true && state.value is DictionaryQuickInfoItem.WordItem

    fun shareWord(activity: Activity) {
        ShareService.share(activity, selectedId)
    }

    fun speak() {
        val state = state.value
        if(state is DictionaryQuickInfoItem.WordItem) {
            if (speechHelper != null && speechHelper.isReady()) {
                speechHelper.speak(state.model.textToSpeak())
            }
        }
    }

    fun openExternal(activity: Activity) {
        ExternalSearch.open(activity, selectedId)
    }

    fun select(id: String, type: Int) {
        selectedId = id
        // Cancelling the earlier lookup stops a slower, older result from overwriting a newer
        // selection.
        selectJob?.cancel()
        selectJob = viewModelScope.launch {
            // Type 0 looks up one kanji; type 1 looks up a word by keyword after trimIvs. Any
            // other type changes nothing.
            if(type == 0) {
                val kanji = application.realmService.findKanjiByChar(id)
                // A missing result leaves the previous item in state.
                if(kanji != null)
                    mutableState.value = DictionaryQuickInfoItem.KanjiItem(kanji)
            } else if(type == 1) {
                val word = application.realmService
                    .findWordByKeyword(DictionaryUtil.trimIvs(id))
                if(word != null)
                    mutableState.value = DictionaryQuickInfoItem.WordItem(word)
            }
        }
    }
}
