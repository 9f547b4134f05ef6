/*
 * Handwriting screen logic for a quick dictionary. A canvas's strokes are recognized into
 * candidate strings, and the user picks one to insert into the shared input. After the inherited
 * search finishes, words that begin with, contain or end with the input are collected into
 * labelled groups. Candidates, the combined word list and the currently shown short list are
 * exposed as StateFlows, while resultGroups is a plain list that search2 refills and
 * showResultGroup reads by index.
 */
package jp.mivivia.dictionary.quick.fragment

import android.app.Activity
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.AppkitApplication
import model.WordModel
import jp.co.valmera.appkit.activities.AppkitLocalHtmlActivity
import jp.co.valmera.appkit.fragments.AppkitMenuDialogFragment
import jp.co.valmera.appkit.fragments.AppkitMenuItem
import jp.co.valmera.appkit.services.AppkitAlertService
import jp.co.valmera.appkit.services.AppkitAnalyticsService
import jp.co.valmera.appkit.services.AppkitInquiryService
import jp.co.valmera.appkit.tegaki.services.AppkitTegakiService
import jp.co.valmera.appkit.tegaki.view.AppkitTegakiView
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.views.DictionaryQuickShortListView
import jp.mivivia.dictionary.service.DictionaryUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * input, app, searchJob, insertText and onSearchFinished are inherited from
 * DictionaryQuickTopFragmentViewModel, not declared here.
 */
class DictionaryQuickTegakiFragmentViewModel : DictionaryQuickTopFragmentViewModel() {

    /**
     * A null value means no candidate row; it is reset when a candidate is chosen or cleared
     * explicitly.
     */
    private val _recognizedCandidates = MutableStateFlow<List<String>?>(null)
    val recognizedCandidates: StateFlow<List<String>?> = _recognizedCandidates

    private val _kanjiResults = MutableStateFlow<List<WordModel>?>(null)
    val kanjiResults: StateFlow<List<WordModel>?> = _kanjiResults

    /**
     * Each pair is a Japanese label and its words, added in the order begins, contains, ends, but
     * only for non-empty hits, so index 0 is not always the "始まる" group.
     */
    val resultGroups = mutableListOf<Pair<String, List<WordModel>>>()
    private val _shortList = MutableStateFlow<List<DictionaryQuickShortListView.ListItem>?>(null)
    val shortList: StateFlow<List<DictionaryQuickShortListView.ListItem>?> = _shortList

    /**
     * onRecognizeKanjiyomi drops any candidate whose first character equals one of these; repeated
     * entries make no difference because the check uses all.
     */
    private val symbolChars = arrayOf(
        '.',
        '\u3099',
        '\u309a',
        '\u0301',
        '`',
        '\u0308',
        '^',
        '\u00af',
        '\u3099',
        '\u3007',
        'ー',
        '―',
        '‐',
        '\\',
        '|',
        '.',
        '‘',
        '’',
        '“',
        '”',
        '\u0338',
        '<',
        '>',
        '≦',
        '≧',
        '∞',
        '∴',
        '°',
        '′',
        '′',
        '′',
        '°',
        'C',
        '☆',
        '★',
        '○',
        '●',
        '◎',
        '◇',
        '◆',
        '□',
        '■',
        '△',
        '▲',
        '▽',
        '▼',
        '※',
        '〒',
        '→',
        '←',
        '↑',
        '↓',
        '♯',
        '\u4e36',
        '゛',
        '゜',
        '\u203e',
        '‥',
        '¨',
        '´',
        ',',
        '″',
        '≠',
        '…',
        '℃',
        '¥',
        '¢',
        '£'
    )

    /**
     * Hands the current input text to the analytics service's request confirmation.
     */
    fun logInput(activity: Activity) {
        AppkitAnalyticsService.showRequestConfirm(
            activity,
            input.value.text
        )
    }

    /**
     * Candidates are cleared before insertText so the candidate row disappears once a choice is
     * made.
     */
    fun selectCandidate(text: String) {
        _recognizedCandidates.value = null
        insertText(text)
    }

    /**
     * Recognition runs on the IO dispatcher using the app's current recognizerMode.
     */
    private suspend fun onRecognizeChinese(tegakiView: AppkitTegakiView): List<String> =
        withContext(Dispatchers.IO) {
            tegakiView.recognize(
                app.recognizerMode,
                10
            ).toList()
        }

    /**
     * Five recognizer passes are merged, first with the app's mode, then with the fixed modes
     * 1024, 2048, 128 and 256, each called with 4.
     */
    private suspend fun onRecognizeKanjiyomi(tegakiView: AppkitTegakiView): List<String> =
        withContext(Dispatchers.IO) {
            val result = tegakiView.recognize(
                app.recognizerMode,
                4
            ).toMutableList()
            result.addAll(tegakiView.recognize(1024, 4))
            result.addAll(tegakiView.recognize(2048, 4))
            result.addAll(tegakiView.recognize(128, 4))
            result.addAll(tegakiView.recognize(256, 4))
            // 先頭が記号の候補を除く
            val r = result.filter { symbolChars.all { symbol -> symbol != it.first() } }.distinct()
            // The filtered list is adjusted with the canvas stroke count, then expanded through
            // the realm service, whose return value becomes the candidate list.
            val kanjis = AppkitTegakiService.settingOverStrokeKanjis(r, tegakiView.strokeCount)
            app.realmService.expandTegakiKanji(kanjis)
        }

    /**
     * Same pattern as the Chinese pass, but the results go through settingJibos together with the
     * stroke count.
     */
    private suspend fun onRecognizeKorean(tegakiView: AppkitTegakiView): List<String> =
        withContext(Dispatchers.IO) {
            AppkitTegakiService.settingJibos(
                tegakiView.recognize(
                    app.recognizerMode,
                    10
                ).toList(), tegakiView.strokeCount
            )
        }

    fun clearRecognizedCandidates() {
        _recognizedCandidates.value = null
    }

    /**
     * Builds a two-item menu: a local tips page, and an inquiry that, after confirmation, mails
     * the canvas snapshot.
     */
    fun onTegakiMenu(activity: AppCompatActivity, snapshot: Bitmap, texts: String) {
        val fragment = AppkitMenuDialogFragment()

        fragment.items().add(
            AppkitMenuItem.Action(AppkitApplication.context.getString(R.string.appkit_handwriting_tips), {
                AppkitLocalHtmlActivity.start(
                    activity,
                    R.string.appkit_handwriting_tips,
                    "file:///android_asset/data_html/tips.html"
                )
            })
        )

        fragment.items().add(
            AppkitMenuItem.Action(AppkitApplication.context.getString(R.string.appkit_inquiry), {
                AppkitAlertService.showConfirm(
                    activity = activity,
                    titleId = R.string.appkit_inquiry,
                    messageId = R.string.appkit_handwriting_inquiry_ask_message,
                    okClick = {
                        val subject = AppkitInquiryService.subjectPrefix() +
                                AppkitApplication.context.getString(R.string.appkit_handwriting_inquiry_subject)
                        val body = activity.getString(
                            R.string.appkit_handwriting_inquiry_body,
                            texts
                        ) + "\n\n" + AppkitInquiryService.bodyFooter()
                        AppkitInquiryService.sendMail(
                            activity,
                            subject,
                            body,
                            snapshot
                        )
                    })
            })
        )

        fragment.showDialog(activity.supportFragmentManager)
    }

    /**
     * Requires at least one group in resultGroups; an empty list makes index 0 out of range.
     */
    fun showFirstGroup() {
        showResultGroup(0)
    }


    /**
     * キャンバスの手書き文字を認識して候補に設定する
     * @param tegakiView 入力があるキャンバスView
     */
    fun recognize(tegakiView: AppkitTegakiView) {
        // Cancelling the previous job stops an older, slower recognition from overwriting newer
        // candidates.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            _recognizedCandidates.value = onRecognizeKanjiyomi(tegakiView)
        }
    }

    /**
     * Replaces the short list with the chosen group's words wrapped as WordItem entries.
     */
    fun showResultGroup(index: Int) {
        _shortList.value =
            resultGroups[index].second.map { DictionaryQuickShortListView.ListItem.WordItem(it) }
    }

    /**
     * Every completed parent search triggers the grouped search below.
     */
    override fun onSearchFinished() {
        search2()
    }

    private fun search2() {
        resultGroups.clear()
        _kanjiResults.value = null
        val input = input.value.text
        // Input containing "?" or "*" is skipped, leaving resultGroups empty and kanjiResults
        // null.
        if (input.isNotEmpty() && !input.contains("?") && !input.contains("*")) {
            val t = DictionaryUtil.trimIvs(input)
            // word concatenates the three query results in order with no de-duplication, so a word
            // returned by two queries appears twice.
            val word = ArrayList<WordModel>()

            val hajimaru = app.realmService.findWordsBeginningWith(t)
            if (hajimaru.isNotEmpty()) {
                word.addAll(hajimaru)
                resultGroups.add(Pair("始まる", hajimaru))
            }

            val hamaru = app.realmService.findWordsContaining(t)
            if (hamaru.isNotEmpty()) {
                word.addAll(hamaru)
                resultGroups.add(Pair("挟まる", hamaru))
            }

            val owaru = app.realmService.findWordsEndingWith(t)
            if (owaru.isNotEmpty()) {
                word.addAll(owaru)
                resultGroups.add(Pair("終わる", owaru))
            }

            // When no query matched, kanjiResults stays null rather than an empty list.
            if (word.isNotEmpty()) {
                _kanjiResults.value = word
            }
        }
        // Runs on every path, so a group shown from an earlier search never outlives a new one.
        clearShortList()
    }

    fun clearShortList() {
        _shortList.value = null
    }

    // 入力済みの文字数に応じた手書き欄の案内文
    val tegakiHint: String
        get() = when (input.value.text.length) {
            // For example, an empty input gives the first-character prompt, one character gives
            // the next-character prompt, and two or more give an empty hint.
            0 -> "ここに手書きする\n\n手書き後に\n下に出る候補から字を選ぶ"
            1 -> "２文字以上の場合\n次の字をここに手書きする\n手書き後に\n下に出る候補から字を選ぶ"
            else -> ""
        }
}
