/*
 * Turns handwriting on an AppkitTegakiView into a list of candidate strings, and looks up a chosen
 * candidate in the application's dictionary service. Both recognize and select cancel the shared
 * recognizeJob before launching a new coroutine in viewModelScope, so only the newest request
 * publishes results. Recognition and lookups run on Dispatchers.IO inside withContext, then resume
 * on the main dispatcher to set the LiveData values. select also stores the chosen text in query
 * before its lookup starts.
 */
package jp.mivivia.dictionary.quick.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import model.KanjiModel
import model.WordModel

import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.tegaki.services.AppkitTegakiService
import jp.co.valmera.appkit.tegaki.view.AppkitTegakiView
import jp.mivivia.dictionary.quick.DictionaryQuickApplication
import jp.mivivia.dictionary.service.DictionaryUtil
import kanji.KanjiChecker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DictionaryQuickTopViewModel: ViewModel() {

    private val application = AppkitApplication.getInstance() as DictionaryQuickApplication

    /**
     * Shared by recognize and select. Cancelling it makes a pending withContext throw on
     * resumption, so a superseded job never assigns its result.
     */
    private var recognizeJob: Job? = null
    private val mutableCandidates = MutableLiveData<List<String>>()
    val candidates: LiveData<List<String>> = mutableCandidates

    private val mutableSingleResult = MutableLiveData<KanjiModel?>()
    val singleResult: LiveData<KanjiModel?> = mutableSingleResult
    private val mutableCombinationResult = MutableLiveData<WordModel?>()
    val combinationResult: LiveData<WordModel?> = mutableCombinationResult

    /**
     * Set synchronously in select, so it holds the latest selection even while that lookup is
     * still running or after it has been cancelled.
     */
    var query: String = ""
        private set

    // Candidates starting with one of these symbols or marks are dropped
    private val excludedChars = arrayOf('.', '\u3099', '\u309a', '\u0301', '`', '\u0308', '^', '\u00af', '\u3099', '\u3007', '\u30fc', '\u2015', '\u2010', '\\', '|', '.', '\u2018', '\u2019', '\u201c', '\u201d', '\u0338', '<', '>', '\u2266', '\u2267', '\u221e', '\u2234', '\u00b0', '\u2032', '\u2032', '\u2032', '\u00b0', 'C', '\u2606', '\u2605', '\u25cb', '\u25cf', '\u25ce', '\u25c7', '\u25c6', '\u25a1', '\u25a0', '\u25b3', '\u25b2', '\u25bd', '\u25bc', '\u203b', '\u3012', '\u2192', '\u2190', '\u2191', '\u2193', '\u266f', '\u4e36', '\u309b', '\u309c', '\u203e', '\u2025', '\u00a8', '\u00b4', ',', '\u2033', '\u2260', '\u2026', '\u2103', '\u00a5', '\u00a2', '\u00a3')

    fun recognize(tegakiView: AppkitTegakiView) {
        recognizeJob?.cancel()
        // viewModelScope starts on the main dispatcher, so the value assignments below run on the
        // main thread once onRecognizeKanjiyomi returns.
        recognizeJob = viewModelScope.launch {
            mutableCandidates.value = onRecognizeKanjiyomi(tegakiView)
            mutableCandidates.value = onRecognizeKanjiyomi(tegakiView)
        }
    }

    fun select(text: String) {
        recognizeJob?.cancel()
        query = text
        recognizeJob = viewModelScope.launch {
            when {
                // Only the LiveData for the matching kind is updated. The other keeps its previous
                // value. A kanji is one grapheme (KanjiChecker looks at the first character only).
                DictionaryUtil.splitGraphemes(text).size == 1 && KanjiChecker.isKanji(text) -> mutableSingleResult.value = onSelectSingle(text)
                else -> mutableCombinationResult.value = onSelectCombination(text)
            }
        }
    }

    /**
     * Collects up to four candidates from the application's recognizer mode and each of four fixed
     * modes, in that order. distinct keeps the first occurrence of each string, so candidates from
     * the application's mode lead. For example, ["木","本"] followed by ["本","木","."] reduces to
     * ["木","本"] before the list goes to settingOverStrokeKanjis with the stroke count.
     */
    private suspend fun onRecognizeKanjiyomi(tegakiView: AppkitTegakiView) = withContext(Dispatchers.IO) {
        val results = tegakiView.recognize(application.recognizerMode, 4).toMutableList()
        results += tegakiView.recognize(1024.toShort(), 4).toList()
        results += tegakiView.recognize(2048.toShort(), 4).toList()
        results += tegakiView.recognize(128.toShort(), 4).toList()
        results += tegakiView.recognize(256.toShort(), 4).toList()

        results.filter {
            it.first() !in excludedChars
        }.distinct().let {
            AppkitTegakiService.settingOverStrokeKanjis(it, tegakiView.strokeCount)
        }
    }

    /**
     * Ten candidates from the application's mode, with no filtering or deduplication.
     */
    private suspend fun onRecognizeChinese(tegakiView: AppkitTegakiView) = withContext(Dispatchers.IO) {
        tegakiView.recognize(application.recognizerMode, 10).toList()
    }

    /**
     * Ten candidates, passed together with the current stroke count to settingJibos.
     */
    private suspend fun onRecognizeKorean(tegakiView: AppkitTegakiView) = withContext(Dispatchers.IO) {
        tegakiView.recognize(application.recognizerMode, 10).toList().let {
            AppkitTegakiService.settingJibos(it, tegakiView.strokeCount)
        }
    }

    /**
     * Word lookup by keyword on the IO dispatcher. A null result is published as is.
     */
    private suspend fun onSelectCombination(text: String) = withContext(Dispatchers.IO) {
        application.dictionaryService.findWordByKeyword(text)
    }

    private suspend fun onSelectSingle(text: String) = withContext(Dispatchers.IO) {
        application.dictionaryService.findKanjiByChar(text)
    }
}
