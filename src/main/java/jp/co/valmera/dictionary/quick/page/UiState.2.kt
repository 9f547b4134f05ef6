package jp.co.valmera.dictionary.quick.page

import androidx.compose.ui.text.input.TextFieldValue
import jp.co.valmera.appkit.dictionary.AppkitDictionaryJaSuggestionItem
import jp.co.valmera.dictionary.quick.layout.QuickState
import jp.co.valmera.dictionary.quick.layout.SuggestionLists

/**
 * Each change replaces the whole snapshot through copy(), so fields not named in a copy keep their
 * previous value.
 */
data class UiState(
    val textFieldValue: TextFieldValue,

    val isHandwritingMessage: Boolean,
    val isHandwriting: Boolean,

    val handwritingCharacters: List<Char>,

    val infoItem: QuickState,
    val isInfoOpen: Boolean,
    /// 検索して表示されるアイtーム
    val suggestionItem: SuggestionLists,
    /// 表示するかしないか
    val isSuggestionList: Boolean,
    val suggestionSections: List<AppkitDictionaryJaSuggestionItem>,
    val isGridWordList: Boolean,
    val suggestionOptionSelectedId: Int,
)
