package jp.co.valmera.dictionary.quick.page

import androidx.compose.ui.text.input.TextFieldValue
import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel
import jp.co.valmera.dictionary.quick.layout.QuickSection
import jp.co.valmera.dictionary.quick.layout.QuickState
import jp.co.valmera.dictionary.quick.layout.SuggestionLists

/**
 * 画面を構成する値たち
 *
 * Each change replaces the whole snapshot through copy(), so fields not named in a copy keep their
 * previous value.
 */
data class UiState(
    val textFieldValue: TextFieldValue,

    val isHandwritingMessage: Boolean,
    val isHandwriting: Boolean,

    val handwritingCharacters: List<AppkitHandwritingResultModel>,

    val infoItem: QuickState,
    val isInfoOpen: Boolean,
    /// 検索して表示されるアイtーム
    val suggestionItem: SuggestionLists,
    /// 表示するかしないか
    val isSuggestionList: Boolean,
    val suggestionSections: List<QuickSection>,
    val isGridWordList: Boolean,
    val suggestionOptionSelectedId: Int,
)
