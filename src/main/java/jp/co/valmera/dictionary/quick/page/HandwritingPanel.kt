/*
 * Lays out the handwriting screen inside a BoxWithConstraints: a header column with an info area
 * and a handle row, a drawing pad below it, and an optional suggestion list laid over everything
 * from the bottom. Header and list heights animate toward targets chosen from the uiState flags
 * isInfoOpen and isSuggestionList, all measured against scope.maxHeight. The handle row shows
 * nothing, a request button with its dialog, or an open/close arrow, depending on the info item's
 * type. Arrow and web-dictionary actions go back to the view state, while suggestion taps go to
 * DictionaryQuickNavigation.
 */
package jp.co.valmera.dictionary.quick.page

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material.icons.rounded.MailOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.compose.AppkitButton
import jp.co.valmera.appkit.compose.AppkitDialog
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickFlow
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInfo
import jp.co.valmera.dictionary.quick.DictionaryQuickNavigation
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickInput
import jp.co.valmera.dictionary.quick.layout.DictionaryQuickList
import jp.co.valmera.dictionary.quick.layout.EmptyState
import jp.co.valmera.dictionary.quick.layout.NoneState
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel

/**
 * 手書きUIレイアウト
 */
class HandwritingPanel(
    val viewState: DictionaryQuickTopPageModel.Handwriting,
    val collapsedHeight: Float,
    val handleHeight: Float,
    val screen: DictionaryQuickTopViewModel,
) {
    /**
     * Must be called from a BoxWithConstraints content lambda, because every size and the list's
     * bottom alignment come from the passed scope.
     */
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        with(viewState) {
            // Outer header height: the whole available height when info is open, otherwise the
            // collapsed area plus the handle. For example, with collapsedHeight 200 and
            // handleHeight 40, it is 240.dp.
            val getAndroidDraw = animateDpAsState(
                if (uiState.isInfoOpen) {
                    scope.maxHeight
                } else {
                    collapsedHeight.dp + handleHeight.dp
                }, label = ""
            )
            // Info area height is the header height minus the handle, so the handle row always
            // sits directly under it. For example, with maxHeight 700 and info open, it is 660.dp.
            val getEditByHandleVertical = animateDpAsState(
                if (uiState.isInfoOpen) {
                    scope.maxHeight - handleHeight.dp
                } else {
                    collapsedHeight.dp
                }, label = ""
            )
            // The suggestion overlay grows from 0 to the full available height when the list turns
            // on, and is animated back toward 0 when it turns off.
            val getEditByHandleHorizontal = animateDpAsState(
                if (uiState.isSuggestionList) {
                    scope.maxHeight
                } else {
                    0.dp
                }, label = ""
            )
            // The pad is the smallest of the room below the collapsed header, the screen width and
            // 320.dp. With maxHeight 700, collapsed 200 and handle 40 that is min(460, width,
            // 320), so 320.dp on a 360.dp-wide screen. It uses the collapsed height, not the
            // animated one, so opening the info area does not resize it.
            val handwritingSize = listOf(
                scope.maxHeight - (collapsedHeight.dp + handleHeight.dp),
                scope.maxWidth,
                320.dp
            ).min()

            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .height(getAndroidDraw.value),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(getEditByHandleVertical.value),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Gets the current info item, the open flag and a reference to the view
                        // state's openWebDictionary as its action.
                        DictionaryQuickInfo.InfoLayout(
                            uiState.infoItem,
                            uiState.isInfoOpen,
                            this@with::openWebDictionary
                        )
                    }

                    Box(
                        modifier = Modifier.fillMaxWidth()
                            .height(handleHeight.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the handle row's contents change with the info item's type; the
                        // info area above is always composed.
                        when (uiState.infoItem) {
                            is EmptyState -> {}
                            is NoneState -> {
                                // Remembered only while this branch is composed, so the dialog
                                // flag resets whenever the info item stops being NoneState.
                                val showDialog = remember { mutableStateOf(false) }
                                AppkitButton.Image(
                                    vector = Icons.Rounded.MailOutline,
                                    boxSize = 34.dp,
                                    tint = colorResource(R.color.appkit_accent),
                                    onClick = { showDialog.value = true },
                                )
                                // Receives the flag so the dialog can be shown and hidden through
                                // it, along with the text currently in the input field.
                                AppkitDialog.AddRequest(showDialog, uiState.textFieldValue.text)
                            }

                            else -> {
                                // The arrow points up while the info area is open and down while
                                // it is collapsed, and each tap goes to the view state's
                                // onArrowToggle.
                                AppkitButton.Image(
                                    vector =
                                        if (uiState.isInfoOpen) {
                                            Icons.Rounded.KeyboardArrowUp
                                        } else {
                                            Icons.Rounded.KeyboardArrowDown
                                        },
                                    iconSize = 30.dp,
                                    boxSize = 34.dp,
                                    tint = colorResource(R.color.appkit_accent),
                                    onClick = this@with::onArrowToggle,
                                )
                            }
                        }
                    }
                }

                // Weight gives the pad whatever height the header column leaves. When the header
                // has expanded to maxHeight, there is no height left for it.
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .weight(1f)
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    DictionaryQuickInput.DrawLayout(
                        this@with,
                        handwritingSize,
                    )
                }
            }

            // Composed after the column, so it is drawn on top of it and anchored to the bottom
            // edge of the enclosing box. Turning the flag off removes it at once, without waiting
            // for the height to animate down.
            if (uiState.isSuggestionList) {
                // The grid setting picks the packed layout over the one-word-a-row list; a tap opens
                // the word either way.
                if (uiState.isGridWordList) {
                    // Both branches show the items that suggestionItem returns for the currently
                    // selected suggestion option id.
                    DictionaryQuickFlow.FlowLayout(
                        modifier = with(scope) {
                            Modifier.fillMaxWidth()
                                .height(getEditByHandleHorizontal.value)
                                .align(Alignment.BottomCenter)
                        },
                        list = uiState.suggestionItem.itemsOf(uiState.suggestionOptionSelectedId),
                        onItemClick = DictionaryQuickNavigation::onNavigationEvent,
                    )
                } else {
                    DictionaryQuickList.ListLayout(
                        modifier = with(scope) {
                            Modifier.fillMaxWidth()
                                .height(getEditByHandleHorizontal.value)
                                .align(Alignment.BottomCenter)
                        },
                        list = uiState.suggestionItem.itemsOf(uiState.suggestionOptionSelectedId),
                        onItemClick = DictionaryQuickNavigation::onNavigationEvent,
                    )
                }
            }
        }
    }
}
