/*
 * Builds a three-step Compose dialog that asks the user to hand-write a shown character and send
 * the strokes. The steps are a request page, a drawing page and a thank-you page, held in a pager
 * that only code can move. RecognitionRequestDialog is the entry point: it draws nothing while the
 * passed MutableState is false, and each page reports back through onClose and onSend lambdas that
 * either advance the pager or set that state to false. Card, Title and Subtitle give the pages a
 * shared frame and text style. canShow, markDismissed and markShown keep two preference values, a
 * permanent opt-out flag and the time the request was accepted, which together decide whether the
 * request may appear again.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.NotInterested
import androidx.compose.material.icons.rounded.Upload
import androidx.compose.material.icons.rounded.VolunteerActivism
import androidx.compose.material.icons.rounded.WavingHand
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.shape.RoundedCornerShape
import jp.co.valmera.appkit.compose.AppkitButton
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.handwriting.R
import jp.co.valmera.appkit.handwriting.compose.AppkitHandwritingCanvasWithGuide
import jp.co.valmera.appkit.handwriting.compose.AppkitHandwritingGuideBackground
import jp.co.valmera.appkit.handwriting.compose.rememberAppkitHandwritingCanvasState
import jp.co.valmera.appkit.services.FontFamilyLoader
import jp.co.valmera.appkit.services.RecognitionRequest
import jp.co.valmera.appkit.services.PreferenceStore
import jp.co.valmera.dictionary.service.DictionaryUtil
import kotlinx.coroutines.launch
import theme.AppkitShapes

/**
 * Holds no state of its own besides fixed style values; the composables below touch only the
 * caller's dialog flag, the remembered canvas and pager state, and the shared preferences.
 */
object AppkitHandwritingDialogLayout {

    private val shape: Shape = RoundedCornerShape(AppkitShapes.cornerRadius)
    private val elevation: Dp = 4.dp
    /**
     * Background of the main action on each page: accept, send and close.
     */
    private val buttonColor = Color(0xFFEC7032)
    /**
     * Fills the card and also the cover over the handwriting buttons, so the cover blends into the
     * card instead of showing as a block.
     */
    private val backgroundColor = Color(0xFFF1EEE6)

    /**
     * Centres a Surface inside a full-size transparent box and caps it at 400dp wide with an 8dp
     * side margin, so the card does not stretch on wide screens; content gets a BoxScope so pages
     * can align overlays such as the close button.
     */
    @Composable
    private fun Card(content: @Composable BoxScope.() -> Unit) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Transparent),
            contentAlignment = Alignment.Center
        ) {
            Surface(
                modifier = Modifier.widthIn(max = 400.dp).padding(horizontal = 8.dp),
                shape = shape,
                elevation = elevation
            ) {
                Box(
                    modifier = Modifier.background(backgroundColor).padding(vertical = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) { content() }
            }
        }
    }

    /**
     * Title and Subtitle both size text with dpToSp(baseSize), so text scales with the dp-based
     * spacing used by the pages; Title differs only in being bold.
     */
    @Composable
    private fun Title(title: String) {
        Text(title, color = Color.Black, fontSize = dpToSp(AppkitShapes.baseSize), textAlign = TextAlign.Center, fontWeight = FontWeight.Bold)
    }
    @Composable
    private fun Subtitle(text: String) {
        Text(text, color = Color.Black, fontSize = dpToSp(AppkitShapes.baseSize), textAlign = TextAlign.Center)
    }

    /**
     * Shows the requested character over a guide, a drawing canvas, undo and clear buttons, and a
     * send button. The canvas state is remembered here, so strokes persist only while this page
     * stays composed in the pager.
     */
    @Composable
    internal fun HandwritingPage(
        request: RecognitionRequest,
        onClose: () -> Unit,
        onSend: () -> Unit
    ) {
        val state = rememberAppkitHandwritingCanvasState()
        // derivedStateOf makes readers recompose only when isStroke() flips, not on every stroke;
        // both the hint overlay and the button cover read this value.
        val isStroke by remember { derivedStateOf { state.isStroke() } }
        Card {
            BoxWithConstraints(contentAlignment = Alignment.Center) {
                // Every size on the page derives from 40% of the card's available height. For
                // example, with maxHeight 500dp the canvas is 200dp, the reference guide is 96dp
                // (48% of that), and the glyph font is dpToSp(80dp).
                val size = maxHeight * 0.4f
                val spacerSize = AppkitShapes.baseSize
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = spacerSize * 0.5f)
                        .padding(vertical = spacerSize),
                    verticalArrangement = Arrangement.spacedBy(spacerSize),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(
                        modifier = Modifier,
                        contentAlignment = Alignment.Center
                    ) {
                        val canvasSize = size * 0.48f
                        // Turns the code point and an optional variation-selector hex string into
                        // display text. A code point above 0xFFFF does not fit in one Char, so
                        // DictionaryUtil splits it into two; the ivs value is always passed
                        // through toSurrogatePair. A value at or below 0xFFFF with empty ivs
                        // yields a one-Char string, and ivs.toInt(16) throws NumberFormatException
                        // if ivs is not hex.
                        val unicodeString = request.kanjiInfo.unicode.let { unicode ->
                            val ivs = request.kanjiInfo.ivs
                            if (unicode > 0xFFFF) {
                                val (unicodeHigh, unicodeLow) = DictionaryUtil.toSurrogatePair(unicode)
                                if (ivs.isEmpty()) {
                                    "" + unicodeHigh.toChar() + unicodeLow.toChar()
                                } else {
                                    DictionaryUtil.toSurrogatePair(ivs.toInt(16)).let { (ivsHigh, ivsLow) ->
                                        "" + unicodeHigh.toChar() + unicodeLow.toChar() + ivsHigh.toChar() + ivsLow.toChar()
                                    }
                                }
                            } else {
                                if (ivs.isEmpty()) {
                                    unicode.toChar().toString()
                                } else {
                                    DictionaryUtil.toSurrogatePair(ivs.toInt(16)).let { (ivsHigh, ivsLow) ->
                                        "" + unicode.toChar() + ivsHigh.toChar() + ivsLow.toChar()
                                    }
                                }
                            }
                        }
                        // The guide and the glyph share one centred Box, so the character is drawn
                        // on top of the guide.
                        AppkitHandwritingGuideBackground(
                            modifier = Modifier.size(canvasSize)
                        )
                        // Turning off the platform font padding keeps the glyph's box tight so it
                        // centres over the guide; the bottom padding of 4% of size shifts it up
                        // slightly.
                        Text(
                            text = unicodeString,
                            modifier = Modifier.padding(bottom = size * 0.04f),
                            color = Color.Black,
                            fontFamily = FontFamilyLoader.loadFontFamily(request.fontFamily),
                            fontSize = dpToSp(size * 0.4f),
                            style = LocalTextStyle.current.merge(TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
                        )
                    }
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // Strokes drawn here go into state, which the undo, clear and send actions
                        // below all operate on.
                        AppkitHandwritingCanvasWithGuide(
                            modifier = Modifier.size(size),
                            state = state,
                            strokeColor = Color.Black,
                            strokeWidth = 12f
                        )
                        // The hint sits over the canvas only until the first stroke, then
                        // disappears.
                        if (!isStroke) {
                            Text(
                                text = "上の字を大きく枠に合わせ\nここに手書きしてください",
                                modifier = Modifier.background(Color.White),
                                color = Color.Black,
                                textAlign = TextAlign.Center,
                                fontSize = dpToSp(spacerSize)
                            )
                        }
                    }
                    // Stacks the button column and, while nothing is drawn, a cover sized to that
                    // column by matchParentSize; the cover's empty click handler absorbs taps so
                    // the buttons cannot be pressed.
                    Box {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(spacerSize),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Row(
                                verticalAlignment = Alignment.Top,
                                horizontalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // Method references hand the canvas state's own undo and clear
                                // straight to the buttons.
                                AppkitButton.HandwritingUndo(colorResource(R.color.appkit_input_button), state::undo)
                                AppkitButton.HandwritingClear(colorResource(R.color.appkit_input_button), state::clear)
                            }
                            Subtitle(text = "手書きが完了したら送信を押してださい")
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                val resource = Icons.Rounded.Upload
                                val text = "送信"
                                val color = buttonColor
                                // Sends the strokes tagged with the character's code point, ivs
                                // and font family name, then calls onSend, which moves the pager
                                // on to the thank-you page.
                                val onClick: () -> Unit = {
                                    state.sendStrokeData(
                                        request.kanjiInfo.unicode,
                                        request.kanjiInfo.ivs,
                                        request.fontFamily.name
                                    )
                                    onSend()
                                }

                                AppkitButton.IconText(
                                    vector = resource,
                                    text = text,
                                    background = color,
                                    onClick = onClick
                                )
                            }
                        }
                        // Covers the buttons until something has been drawn
                        if (!isStroke) Box(
                            modifier = Modifier.matchParentSize().clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { }
                            ).background(backgroundColor)
                        )
                    }
                }
            }
            // The close button is placed in the Card's BoxScope, outside the scrolling column, so
            // it stays pinned to the top-right corner. It only hides the dialog; the caller does
            // not record an opt-out here.
            val cancelIconSize = 36.dp
            val cancelPadding = 4.dp
            val cancelIconTint = Color.Gray

            AppkitButton.Image(
                modifier = Modifier.align(Alignment.TopEnd).padding(cancelPadding),
                vector = Icons.Rounded.Cancel,
                boxSize = cancelIconSize,
                tint = cancelIconTint,
                iconSize = cancelIconSize,
                onClick = onClose
            )
        }
    }

    /**
     * Decline calls onClose and accept calls onSend; the meaning of each is set by
     * RecognitionRequestDialog.
     */
    @Composable
    internal fun RequestPage(onClose: () -> Unit, onSend: () -> Unit) {
        Card {
            val spacerSize = AppkitShapes.baseSize
            Column(
                modifier = Modifier.padding(horizontal = spacerSize * 0.5f).padding(vertical = spacerSize),
                verticalArrangement = Arrangement.spacedBy(spacerSize),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Title(title = "手書き認識の精度向上に\nご協力をお願いします🙇")
                Subtitle(text = "指定の字を手書して送信して頂きます\n20秒ほどで完了します")
                Subtitle(text = "＊送信情報に個人情報は含まれません")
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    AppkitButton.IconText(
                        vector = Icons.Rounded.NotInterested,
                        text = "見送る",
                        background = Color.Gray,
                        onClick = onClose
                    )

                    AppkitButton.IconText(
                        vector = Icons.Rounded.VolunteerActivism,
                        text = "協力する",
                        background = buttonColor,
                        onClick = onSend
                    )
                }
            }
        }
    }

    /**
     * A single close button whose label comes from a string resource, unlike the literal labels on
     * the other pages.
     */
    @Composable
    internal fun ThanksPage(onClose: () -> Unit) {
        Card {
            val spacerSize = AppkitShapes.baseSize
            Column(
                modifier = Modifier.padding(horizontal = spacerSize * 0.5f).padding(vertical = spacerSize),
                verticalArrangement = Arrangement.spacedBy(spacerSize),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Title(title = "ありがとうございました🎉")
                Subtitle(text = "精度向上に活用させていただきます")
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    val resource = Icons.Rounded.WavingHand
                    val text = stringResource(R.string.appkit_close)
                    val color = buttonColor
                    val onClick: () -> Unit = onClose

                    AppkitButton.IconText(
                        vector = resource,
                        text = text,
                        background = color,
                        onClick = onClick
                    )
                }
            }
        }
    }

    /**
     * Entry point. The caller owns the dialog flag: setting it true shows the request, and every
     * exit path sets it back to false.
     */
    @Composable
    fun RecognitionRequestDialog(
        dialog: MutableState<Boolean>,
        request: RecognitionRequest
    ) {
        // Returning early while the flag is false drops the remembered pager state from
        // composition, so each reopening starts again at page 0.
        if (!dialog.value) return
        // The page count is fixed at three, matching the when branches below.
        val pagerState = rememberPagerState(pageCount = { 3 })
        val scope = rememberCoroutineScope()
        // animateScrollToPage is a suspend call, so it runs in the composition-bound scope;
        // currentPage + 1 moves one page forward from wherever the pager is.
        fun scrollToNextPage() { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } }
        // Writes the permanent opt-out before hiding, so canShow returns false from then on.
        fun dismissRequestDialog() {
            markDismissed()
            scope.launch { dialog.value = false }
        }
        // Records the acceptance time, then advances to the handwriting page. The 90-day wait in
        // canShow starts here, even if the user then closes without sending.
        fun onPageShown() {
            markShown()
            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
        }
        // A back press or an outside tap only hides the dialog and writes no preference. Turning
        // off the platform default width lets Card's own 400dp cap decide the width.
        Dialog(
            onDismissRequest = { dialog.value = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            // User swiping is disabled, so pages change only through the callbacks'
            // animateScrollToPage calls.
            HorizontalPager(state = pagerState, userScrollEnabled = false) {
                // Page 0 asks for consent, page 1 collects the handwriting and page 2 thanks the
                // user.
                when (it) {
                    0 -> RequestPage(onClose = {
                        dismissRequestDialog()
                    }, onSend = {
                        onPageShown()
                    })
                    1 -> HandwritingPage(
                        request = request,
                        onClose = { scope.launch { dialog.value = false } },
                        onSend = {
                            scrollToNextPage()
                        }
                    )
                    2 -> ThanksPage(onClose = {
                        scope.launch { dialog.value = false }
                    })
                }
            }
        }
    }

    /**
     * The preference keys shared by canShow, markDismissed and markShown.
     */
    private const val PREF_DISMISSED = "recognition_request_dismissed"
    private const val PREF_SHOWN_AT = "recognition_request_shown_at"
    /**
     * Returns false once the user has declined. Otherwise it returns false for 90 days after the
     * last acceptance, and true when no acceptance is stored, because the default of 0 means never
     * shown. For example, acceptance 30 days ago gives elapsed below the limit, so the result is
     * false; after 91 days it is true.
     */
    fun canShow(): Boolean {
        if (PreferenceStore.getPreferences().getBoolean(PREF_DISMISSED, false)) return false
        val shownAt = PreferenceStore.getPreferences().getLong(PREF_SHOWN_AT, 0L)
        if (shownAt != 0L) {
            val elapsed = System.currentTimeMillis() - shownAt
            // days left until the request may be shown again
            val remainingDays = ((90L * 24 * 60 * 60 * 1000 - elapsed) / (24 * 60 * 60 * 1000)).coerceAtLeast(0L)
            // The 90L keeps the product in Long: 90 days in milliseconds is 7,776,000,000, which
            // would overflow Int.
            if (elapsed < 90L * 24 * 60 * 60 * 1000) return false
        }
        return true
    }
    /**
     * Never cleared anywhere in this code, so one decline hides the request permanently.
     */
    fun markDismissed() {
        PreferenceStore.getPreferences().edit().putBoolean(PREF_DISMISSED, true).apply()
    }
    /**
     * Stores wall-clock milliseconds; because canShow measures against System.currentTimeMillis,
     * changing the device clock shortens or lengthens the wait.
     */
    fun markShown() {
        PreferenceStore.getPreferences().edit().putLong(PREF_SHOWN_AT, System.currentTimeMillis()).apply()
    }

}
