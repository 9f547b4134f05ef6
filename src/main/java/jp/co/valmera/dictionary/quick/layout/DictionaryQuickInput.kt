/*
 * Builds the Compose pieces of the quick dictionary input area: a scrolling strip of handwriting
 * candidates, a handwriting canvas that hosts a platform view, a header row for a looked-up word,
 * and a one-line text field for the characters picked so far. None of them keeps the text itself;
 * each reads the handwriting page model's uiState (or the detail model's uiState) and sends taps
 * and edits back through that model's methods. Picking a candidate calls selectCharacter, typing
 * calls onTextChanged, and a full clear goes through the top view model's clearText. The only
 * local state is the help flag and the scroll memory held in CharactersLayout.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Backspace
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import jp.co.valmera.appkit.compose.AppkitButton
import jp.co.valmera.appkit.compose.AppkitDialog
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.services.AppkitFontFamily
import jp.co.valmera.appkit.handwriting.model.AppkitHandwritingResultModel
import jp.co.valmera.appkit.services.FontFamilyLoader
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickDetailScreenModel
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel
import jp.co.valmera.dictionary.service.DictionaryUtil
import theme.AppkitShapes
import theme.AppkitTypography

/**
 * 入力方法レイアウト集
 */
internal object DictionaryQuickInput {
    /** 文字リスト */
    @Composable
    fun CharactersLayout(handwriting: DictionaryQuickTopPageModel.Handwriting, characters: List<AppkitHandwritingResultModel>) {
        // Help visibility lives only in this composition: the "?" tile sets it to true, picking a
        // candidate sets it to false, and HelpLayout at the end receives the state object itself
        // rather than its current value.
        val isShowHelp = remember { mutableStateOf(false) }
        val listState = rememberLazyListState()

        // リストが入れ替わったときだけ先頭に戻す
        val hashCode = remember { mutableStateOf(characters.hashCode()) }
        // The effect restarts whenever the characters key changes, but the scroll runs only if the
        // hash differs from the stored one; on first composition the stored hash was taken from
        // this same list, so nothing scrolls.
        LaunchedEffect(characters) {
            if (hashCode.value != characters.hashCode()) {
                hashCode.value = characters.hashCode()
                // scrollToItem suspends, so it runs inside the effect's coroutine; if the key
                // changes mid-scroll, the effect is cancelled and restarted.
                listState.scrollToItem(0)
            }
        }

        // The strip fills the space its parent gives it, with 8dp end padding and 6dp gaps between
        // tiles, each centred vertically.
        LazyRow(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.appkit_input_background)),
            state = listState,
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each candidate tile shows the result's character and kind in the accent colour; one
            // tile is composed per result in list order.
            items(characters) { character ->
                DictionaryQuickText.Character(
                    character.character,
                    character.kind,
                    colorResource(R.color.appkit_accent),
                ) {
                    // The help flag is cleared before the selection is handed to the model, so
                    // choosing a character also closes any open help.
                    isShowHelp.value = false
                    handwriting.selectCharacter(character)
                }
            }
            // The last tile opens the handwriting help.
            item {
                // The trailing "?" tile has an empty kind and a lighter colour; it only opens help
                // and never touches the text.
                DictionaryQuickText.Character("?", "", colorResource(R.color.appkit_accent_light)) {
                    isShowHelp.value = true
                }
            }
        }
        // HelpLayout is composed after the LazyRow at the same level, so it is emitted into
        // whatever layout calls CharactersLayout.
        DictionaryQuickMenu.HelpLayout(handwriting, isShowHelp)
    }

    /** 手書き */
    @Composable
    fun DrawLayout(handwriting: DictionaryQuickTopPageModel.Handwriting, size: Dp) {
        // The box is 80dp wider than the square canvas; for size = 300dp it is 380×300dp, with the
        // canvas centred and 40dp free on each side for the bottom-end button column.
        Box(
            Modifier
                .width(80.dp + size)
                .height(size),
            contentAlignment = Alignment.TopStart,
        ) {
            // The factory does not build the view here; it asks the handwriting model for it, so
            // the model owns the view and its strokes.
            AndroidView(
                factory = { context ->
                    handwriting.getOrCreateHandwritingView(context)
                },
                modifier = Modifier
                    .size(size)
                    .align(alignment = Alignment.Center)
                    .focusProperties {
                        // Turning focus off keeps the drawing view out of focus traversal, so
                        // touching it does not take focus from the text field.
                        canFocus = false
                    },
            )
            // The hint depends on how many units DictionaryUtil.splitIntoUnits finds in the
            // current text, not on its raw length.
            if (handwriting.uiState.isHandwritingMessage) {
                // 入力済みの文字数に応じて案内を切り替える
                val count = DictionaryUtil.splitIntoUnits(handwriting.uiState.textFieldValue.text).size
                // For example, an empty field gives 0 and the first-character hint, one unit gives
                // the next-character hint, and two or more give an empty string, so no hint is
                // drawn.
                val hint = when (count) {
                    0 -> "ここに手書きする\n（手書き後）\n下に出る候補から字を選ぶ"
                    1 -> "２文字以上の場合\n次の字をここに手書きする\n（手書き後）\n下に出る候補から字を選ぶ"
                    else -> ""
                }
                if (hint.isNotEmpty()) {
                    Text(
                        modifier = Modifier
                            .align(alignment = Alignment.Center)
                            .background(color = Color.White)
                            .padding(all = 4.dp),
                        text = hint,
                        color = Color.Gray,
                        fontSize = dpToSp(AppkitTypography.small),
                        textAlign = TextAlign.Center,
                    )
                }
            }

            // The max-strokes dialog is composed every time with the model's drawMaxStrokes value;
            // whether it shows is decided inside that call.
            AppkitDialog.HandwritingMaxStrokes(handwriting.link.drawMaxStrokes)
            // Clear and undo appear only while uiState.isHandwriting is true, and they are bound
            // to this handwriting instance's clear and undo.
            if (handwriting.uiState.isHandwriting) {
                Column(
                    modifier = Modifier
                        .align(alignment = Alignment.BottomEnd)
                        .padding(bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    AppkitButton.HandwritingClear(colorResource(R.color.appkit_input_button), handwriting::clear)
                    AppkitButton.HandwritingUndo(colorResource(R.color.appkit_input_button), handwriting::undo)
                }
            }
        }
    }

    /** ネット辞書 */
    @Composable
    fun TextField(model: DictionaryQuickDetailScreenModel) {
        // In the word header row, the weight(1f) box takes all leftover width, so the copy and
        // web-dictionary buttons keep their own size at the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(R.color.appkit_accent))
                .padding(start = 6.dp, top = 8.dp, end = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .weight(1f),
                contentAlignment = Alignment.TopStart,
            ) {
                // The word shown comes from infoItem.text in the detail model's uiState, in the
                // dark accent colour.
                DictionaryQuickText.Word(
                    model.getUiState().infoItem.text,
                    colorResource(R.color.appkit_accent_dark),
                )
            }
            AppkitButton.Image(
                vector = Icons.Rounded.ContentCopy,
                iconSize = 20.dp,
                tint = colorResource(R.color.appkit_accent),
                boxSize = 36.dp,
                background = Color.White,
                onClick = model::copyWord,
            )
            AppkitButton.Text(
                text = stringResource(R.string.appkit_web_dictionary),
                color = colorResource(R.color.appkit_accent),
                size = (AppkitShapes.baseFontSize * 0.9f).dp,
                background = Color.White,
                onClick = model::openWebDictionary,
            )
        }
    }

    /** 文字確認 */
    @Composable
    fun TextField(viewModel: DictionaryQuickTopViewModel, handwriting: DictionaryQuickTopPageModel.Handwriting) {
        // The focus manager is taken from the composition so that the keyboard's Done action can
        // drop focus from the field.
        val focusManager = LocalFocusManager.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White)
                .height(50.dp)
                .padding(horizontal = 6.dp)
                .zIndex(1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field is controlled: it always shows uiState.textFieldValue, so a typed edit
            // appears only once onTextChanged updates that state.
            val text: TextFieldValue = handwriting.uiState.textFieldValue
            val fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSansJPRegular)
            val fontSize = AppkitShapes.baseFontSize
            // Font size and line height are both 1.4× baseFontSize, and font padding is off, so
            // the single line fits inside the 38dp field.
            BasicTextField(
                value = text,
                onValueChange = {
                    handwriting.onTextChanged(it)
                },
                modifier = Modifier
                    .weight(1f)
                    .height(38.dp),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = dpToSp(1.4f * fontSize),
                    fontFamily = fontFamily,
                    lineHeight = dpToSp(1.4f * fontSize),
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = false,
                    ),
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() },
                ),
                singleLine = true,
                maxLines = 1,
            )
            // The action buttons appear only when the text contains a non-whitespace character; a
            // field of spaces shows none of them.
            if (handwriting.uiState.textFieldValue.text.isNotBlank()) {
                AppkitButton.Image(
                    vector = Icons.Rounded.ContentCopy,
                    iconSize = 26.dp,
                    tint = Color.Gray,
                    onClick = handwriting::copyText,
                )
                AppkitButton.Image(
                    vector = Icons.AutoMirrored.Rounded.Backspace,
                    iconSize = 30.dp,
                    tint = Color.Gray,
                    onClick = handwriting::backspace,
                )
                // The full clear goes through the view model's clearText with this handwriting
                // instance, whereas backspace goes straight to the handwriting model.
                AppkitButton.Image(
                    vector = Icons.Rounded.Cancel,
                    iconSize = 30.dp,
                    tint = Color.Gray,
                    onClick = { viewModel.clearText(handwriting) },
                )
                // A 4dp spacer separates the icon buttons from the web-dictionary text button.
                Spacer(modifier = Modifier.width(4.dp))
                // This web-dictionary button calls the handwriting model's openWebDictionary, not
                // the detail model's.
                AppkitButton.Text(
                    text = stringResource(R.string.appkit_web_dictionary),
                    size = (fontSize * 0.9f).dp,
                    background = colorResource(R.color.appkit_accent),
                    onClick = handwriting::openWebDictionary,
                )
            }
        }
    }
}
