/*
 * Holds the search field's text and selection together with the lookup result derived from it.
 * Every edit goes through setInput, which stores the new value and starts a search coroutine,
 * cancelling the previous one first. A trimmed empty text gives the prompt item. A single kanji
 * grapheme is looked up as a kanji, and anything else as a word keyword. Found entries are added
 * to history. Subclasses can react through onSearchFinished, which runs after each result is
 * published.
 */
package jp.mivivia.dictionary.quick.fragment

import android.app.Activity
import android.text.Editable
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.services.ShareService
import jp.co.valmera.appkit.services.SpeechService
import jp.co.valmera.appkit.services.TextEditHelper
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.quick.services.ExternalSearch
import jp.co.valmera.dictionary.service.DictionaryHistoryService
import jp.mivivia.dictionary.service.DictionaryUtil
import kanji.KanjiChecker
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import model.DictionaryQuickInfoItem

abstract class DictionaryQuickTopFragmentViewModel : ViewModel() {
    /**
     * The most recent search coroutine, kept so the next search can cancel it before starting.
     */
    protected var searchJob: Job? = null

    val app = AppkitApplication.instance() as DictionaryQuickApplication

    private val mutableInput = MutableStateFlow(TextFieldValue())
    val input: StateFlow<TextFieldValue> = mutableInput

    private val mutableResult =
        MutableStateFlow<DictionaryQuickInfoItem>(DictionaryQuickInfoItem.PromptItem)

    val results: StateFlow<DictionaryQuickInfoItem> = mutableResult

    /**
     * Null when the application has no locale, in which case canPlaySpeech returns false and
     * speakResult does nothing.
     */
    private val speech = app.locale?.let { SpeechService(it) }

    private fun search() {
        val text = input.value.text.trim()
        // Cancelling first is meant to keep an older, slower lookup from overwriting the result of
        // newer input.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            val result = if (text.isEmpty()) {
                DictionaryQuickInfoItem.PromptItem
            } else {
                val characters = DictionaryUtil.splitGraphemes(text)
                // A single kanji is looked up as a kanji, anything else as a word
                if (characters.size == 1 && KanjiChecker.isKanji(characters[0])) {
                    app.realmService.findKanjiByChar(characters[0])
                        ?.let {
                            DictionaryHistoryService.add2(text)
                            DictionaryQuickInfoItem.KanjiItem(it)
                        }
                        ?: DictionaryQuickInfoItem.EmptyItem
                } else {
                    // IVS trimming is applied only to word lookups, while history still records
                    // the untrimmed text.
                    app.realmService.findWordByKeyword(DictionaryUtil.trimIvs(text))
                        ?.let {
                            DictionaryHistoryService.add2(text)
                            DictionaryQuickInfoItem.WordItem(it)
                        }
                        ?: DictionaryQuickInfoItem.EmptyItem
                }
            }
            mutableResult.value = result
            // Runs after the result is stored, so overrides already see the new results value.
            onSearchFinished()
        }
    }

    open fun onSearchFinished() {}

    fun insertText(text: String) {
        val buffer = Editable.Factory.getInstance().newEditable(input.value.text)
        // The text is inserted at the end of the current selection, and the cursor moves to the
        // position the helper returns.
        val (output, position) = TextEditHelper.insertAt(buffer, input.value.selection.end, text)
        setInput(TextFieldValue(output, TextRange(position)))
    }

    fun canPlaySpeech(): Boolean {
        return speech?.isReady() == true && results.value is DictionaryQuickInfoItem.WordItem
    }

    fun deleteLastChar() {
        val offset = input.value.selection.end
        // An offset of 0 means the cursor is at the start, so there is nothing before it to
        // delete.
        if (offset > 0) {
            val (output, position) = DictionaryUtil.deleteGrapheme(input.value.text, offset)
            setInput(TextFieldValue(output, TextRange(position)))
        }
    }

    fun clearInput() {
        setInput(TextFieldValue())
    }

    fun shareInput(activity: Activity) {
        ShareService.share(activity, input.value.text)
    }

    fun speakResult() {
        (results.value as? DictionaryQuickInfoItem.WordItem)
            ?.let { item -> speech?.takeIf { it.isReady() }?.speak(item.model.pronunciation) }
    }

    fun openExternalSearch(activity: Activity) {
        // History gets the raw, untrimmed input through addUnique here, whereas search adds the
        // trimmed text through add2.
        val text = input.value.text
            .also { DictionaryHistoryService.addUnique(it) }
        ExternalSearch.open(activity, text)
    }

    /**
     * Every call starts a new search, including calls where only the selection changed.
     */
    fun setInput(value: TextFieldValue) {
        mutableInput.value = value
        search()
    }
}
