/*
 * Composables that draw Japanese text in fixed app font families and a pill-shaped button. Both
 * text functions take fontSize as a dp count, convert it with dpToSp, and merge into the ambient
 * LocalTextStyle with font padding turned off. The button stacks an empty Button under a
 * DictionarySansText label inside a Box.
 */
package jp.mivivia.dictionary.compose

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.services.AppkitFontFamily
import jp.co.valmera.appkit.services.FontFamilyLoader

@SuppressLint("ModifierParameter")
@Composable
public fun DictionarySansText(
  text: String,
  color: Color = Color.White,
  fontSize: Int = 18,
  modifier: Modifier = Modifier,
) {
  // Merging into LocalTextStyle keeps inherited style attributes while overriding only
  // includeFontPadding, which drops the extra space above and below the glyphs.
  Text(
    text = text,
    modifier = modifier,
    color = color,
    fontSize = fontSize.dp.dpToSp(),
    fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSansJPRegular),
    style = LocalTextStyle.current.merge(TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)))
  )
}

@Composable
public fun DictionarySansTextButton(
  text: String,
  fontSize: Int = 18,
  width: Dp = 84.dp,
  buttonColor: Color,
  onClick: () -> Unit
) {
  // Height is derived from the font size; the button is a pill with the label drawn on top.
  val height = ((fontSize + 2) * 2).dp
  Box(
    modifier = Modifier.size(width, height),
    contentAlignment = Alignment.Center
  ) {
    // With the default fontSize 18, height is (18 + 2) * 2 = 40.dp and the corner radius is 20.dp,
    // which makes both ends fully round; the button fills the Box through matchParentSize.
    Button(
      onClick = onClick,
      modifier = Modifier.matchParentSize().padding(0.dp),
      shape = RoundedCornerShape(height / 2),
      colors = ButtonDefaults.buttonColors(backgroundColor = buttonColor),
    ) {}
    // Declared after the Button so it is drawn on top, centred by the Box; the label is always
    // white whatever buttonColor is.
    DictionarySansText(text, Color.White, fontSize)
  }
}

@SuppressLint("ModifierParameter")
@Composable
public fun DictionarySerifText(
  text: String,
  color: Color = Color.White,
  fontSize: Int = 18,
  modifier: Modifier = Modifier,
) {
  // Matches DictionarySansText except for the serif family and the bold weight merged into the
  // style.
  Text(
    text = text,
    modifier = modifier,
    color = color,
    fontSize = fontSize.dp.dpToSp(),
    fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSerifJPMedium),
    style = LocalTextStyle.current.merge(TextStyle(fontWeight = FontWeight.Bold, platformStyle = PlatformTextStyle(includeFontPadding = false)))
  )
}
