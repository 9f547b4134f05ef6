/*
 * Composable pieces for the quick dictionary screen: small icon buttons, a segmented selector, the
 * input bar bound to DictionaryQuickTopFragmentViewModel, and tile buttons for recognised
 * characters, help and words. inputField collects the view model's input state and sends each edit
 * back through setInput. Its action buttons call view model methods and are shown only while the
 * text is not blank. The tile buttons stack a label Text over an empty Button filling the same
 * Box. Under DictionaryKanjiyomiApplication the labels use the serif font without font padding;
 * any other app gets the default font.
 */
package jp.mivivia.dictionary.quick.compose

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backspace
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.AppkitApplication
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.services.AppkitFontFamily
import jp.co.valmera.appkit.services.FontFamilyLoader
import jp.mivivia.dictionary.compose.DictionarySansTextButton
import jp.mivivia.dictionary.quick.DictionaryKanjiyomiApplication
import jp.mivivia.dictionary.quick.R
import jp.mivivia.dictionary.quick.fragment.DictionaryQuickTopFragmentViewModel

/**
 * Keeps a 40dp touch target whatever the icon size, so a 24dp icon gets 8dp of slack on each side;
 * rotate is in degrees and there is no content description.
 */
@Composable
internal fun iconButton(imageVector: ImageVector, tint: Color, size: Dp = 24.dp, rotate: Float = 0.0f, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = Modifier.size(40.dp)) {
        Icon(imageVector = imageVector, contentDescription = null, modifier = Modifier
            .rotate(rotate)
            .size(size),
            tint = tint)
    }
}

@Composable
internal fun segmentedView(segments: List<String>, width: Dp = 280.dp, tint: Color, onSegmentSelected: ((Int, Int) -> Unit)) {
    // The selection lives only in this remembered state and starts at index 0, so a caller cannot
    // choose the first selection and loses it if the composable leaves the tree.
    var selectedSegment by remember { mutableStateOf(0) }
    Row(
            modifier = Modifier
                    .padding(2.dp)
                    .width(width)
                    .background(Color.White, RoundedCornerShape(4.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
    ) {
        // Each segment has weight 1, so segments split the row equally: with the default 280dp and
        // four segments each box is 70dp wide, including its own 2dp padding.
        segments.forEachIndexed { index, it ->
            Box(
                    modifier = Modifier.padding(2.dp).background(
                    if (selectedSegment == index) tint else Color.White,
                    RoundedCornerShape(4.dp)
            ).clickable(onClick = {
                onSegmentSelected(selectedSegment, index)
                selectedSegment = index
            }).weight(1.0f),
                    contentAlignment = Alignment.Center
            ) {
                // The selected segment swaps colours: white text on the tint, while the others
                // draw tint text on white.
                Text(text = it, modifier = Modifier
                        .padding(2.dp)
                        .align(Alignment.Center),
                        color = if (selectedSegment == index) Color.White else tint,
                        fontSize = 16.dp.dpToSp()
                )
            }
        }
    }
}

@Composable
internal fun inputField(viewModel: DictionaryQuickTopFragmentViewModel) {
    // Collected as state so that every setInput from any source, including the buttons below,
    // recomposes the field and the button row.
    val input: TextFieldValue by viewModel.input.collectAsState()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // If the context is not a ComponentActivity this is null, and the share and external-search
    // buttons then do nothing when tapped.
    val activity = context as? ComponentActivity
    Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .height(50.dp)
                .padding(horizontal = 6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
    ) {
        // The field takes all width left after the buttons. lineHeight equals fontSize and font
        // padding is off, so the 24sp line fits inside the 38dp height.
        BasicTextField(value = input, onValueChange = { viewModel.setInput(it) }, modifier = Modifier.weight(1.0f, fill = true).height(38.dp), textStyle = TextStyle(
                color = Color.Black,
                fontSize = 24.dp.dpToSp(),
                fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSerifJPMedium),
                lineHeight = 24.dp.dpToSp(),
                platformStyle = PlatformTextStyle(includeFontPadding = false)),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done), keyboardActions = KeyboardActions(onDone = {
                focusManager.clearFocus()
            }), singleLine = true, maxLines = 1)
        // Whitespace-only input counts as blank, so the field then stands alone with no action
        // buttons.
        if (input.text.isNotBlank()) {
            // canPlaySpeech is read on every recomposition, so the speaker icon appears or
            // disappears as that answer changes.
            if (viewModel.canPlaySpeech()) {
                iconButton(imageVector = Icons.Rounded.VolumeUp, tint = Color.Gray, onClick = { viewModel.speakResult() })
            }
            iconButton(imageVector = Icons.Rounded.ContentCopy, tint = Color.Gray, onClick = {
                if (activity != null) {
                    viewModel.shareInput(activity)
                }
            })
            // Deleting the last character and clearing are both done by the view model; the new
            // value comes back through input.
            iconButton(imageVector = Icons.Rounded.Backspace, tint = Color.Gray, onClick = { viewModel.deleteLastChar() })
            iconButton(imageVector = Icons.Rounded.Cancel, tint = Color.Gray, onClick = { viewModel.clearInput() })

            Spacer(Modifier.width(2.dp))
            // The arguments are positional: a string-resource label, 16, a 92dp width, the light
            // accent colour, then the click handler.
            DictionarySansTextButton(
                stringResource(R.string.appkit_web_dictionary),
                16,
                92.dp,
                colorResource(R.color.appkit_accent_light),
                {
                    if (activity != null)
                        viewModel.openExternalSearch(activity)
                }
            )
        }
    }
}


@Composable
internal fun recognitionButton(character: String, onClick: () -> Unit) {
    // A 52dp box with 3dp padding leaves a 46dp button, and the 3dp spacer above lines it up with
    // recognitionHelpButton and wordButton.
    Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(3.dp))
        Box(modifier = Modifier
            .size(52.dp)
            .padding(3.dp), contentAlignment = Alignment.Center) {
            // The Button has empty content and matchParentSize, so it only paints the rounded
            // background; the character is drawn by the sibling Text centred on top.
            Button(onClick = onClick, modifier = Modifier
                .matchParentSize(),
                    shape = RoundedCornerShape(size = 8.dp), colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.appkit_accent)
            ), content = {})
            // The kanji app draws the character in the serif font without extra font padding
            when (AppkitApplication.App.instance()) {
                is DictionaryKanjiyomiApplication -> {
                    // The 2dp bottom padding raises the glyph slightly above the box centre.
                    Text(
                            text = character,
                            modifier = Modifier.padding(bottom = 2.dp),
                            color = Color.White,
                            fontSize = 28.dp.dpToSp(),
                            fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSerifJPMedium),
                            style = LocalTextStyle.current.merge(
                                    TextStyle(
                                            platformStyle = PlatformTextStyle(
                                                    includeFontPadding = false
                                            )
                                    )
                            )
                    )
                }
                else -> {
                    // Default font with platform font padding, at the same 28sp size.
                    Text(text = character, color = Color.White, fontSize = 28.dp.dpToSp())
                }
            }
        }
    }
}

@Composable
internal fun recognitionHelpButton(onClick: () -> Unit) {
    // Same geometry as recognitionButton, but with the lighter accent colour and a fixed "?"
    // label.
    Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(3.dp))
        Box(modifier = Modifier
            .size(52.dp)
            .padding(3.dp), contentAlignment = Alignment.Center) {
            Button(onClick = onClick, modifier = Modifier
                .matchParentSize(),
                    shape = RoundedCornerShape(size = 8.dp), colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.appkit_accent_light)
            ), content = {})
            // The label is a literal rather than a string resource, so it is not localised.
            Text(text = "?", color = Color.White, fontSize = 28.dp.dpToSp())

        }
    }
}

@Composable
internal fun wordButton(character: String, onClick: () -> Unit) {
    // Only the height is fixed here; the width is left free so the tile can fit the word.
    Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(3.dp))
        // Children using matchParentSize do not size a Box, so its width comes from the Text alone
        // and the Button stretches to match it.
        Box(modifier = Modifier
            .height(48.dp)
            .padding(3.dp), contentAlignment = Alignment.Center) {
            Button(onClick = onClick,  modifier = Modifier
                .matchParentSize(),
                    shape = RoundedCornerShape(size = 8.dp), colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.appkit_primary)
            ), content = {})

            when (AppkitApplication.App.instance()) {
                is DictionaryKanjiyomiApplication -> {
                    // The 6dp horizontal padding gives the word side margins inside the tile; 26sp
                    // is a step below the 28sp used for single recognised characters.
                    Text(
                            text = character,
                            modifier = Modifier
                                    .padding(horizontal = 6.dp)
                                    .padding(bottom = 2.dp),
                            color = Color.White,
                            fontSize = 26.dp.dpToSp(),
                            fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSerifJPMedium),
                            style = LocalTextStyle.current.merge(
                                    TextStyle(
                                            platformStyle = PlatformTextStyle(
                                                    includeFontPadding = false
                                            )
                                    )
                            )
                    )
                }
                else -> {
                    // This branch has no horizontal padding, so outside the kanji app the tile
                    // fits tightly to the text width.
                    Text(text = character, color = Color.White, fontSize = 26.dp.dpToSp())
                }
            }
        }
    }
}
