/*
 * Compose pieces for quick-dictionary tiles. Character draws a fixed-size square that can be
 * clicked, with a large glyph and an optional small label in the corner. Word draws a rounded box
 * that widens with its text. Both merge the current text style with font padding turned off and
 * load the same Noto Sans JP font. Every size comes from the two dp constants and is converted to
 * sp by dpToSp, so text scales with the tile.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.services.AppkitFontFamily
import jp.co.valmera.appkit.services.FontFamilyLoader

object DictionaryQuickText {

    val cornerShape = RoundedCornerShape(6.dp)

    /**
     * The tile is 1.5 times this, so 34 × 1.5 = 51dp square. The corner label is 34 / 4 = 8.5dp,
     * with about 2.8dp (34 / 12) of side padding.
     */
    val characterSize = 34.dp
    /**
     * The word box is at least 30 × 1.5 = 45dp tall and has 30 × 0.2 = 6dp of padding on each
     * side.
     */
    val wordSize = 30.dp

    @Composable
    fun Character(
        character: String,
        subText: String,
        backgroundColor: Color,
        onClick: () -> Unit
    ) {
        // Current text style without the platform's extra font padding
        val style = LocalTextStyle.current.merge(
            TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        val fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSansJPRegular)

        // Clip comes before background and clickable, so the click ripple stays inside the rounded
        // corners.
        Box(
            modifier = Modifier
                .size(this.characterSize * 1.5f)
                .clip(this.cornerShape)
                .background(backgroundColor, this.cornerShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = character,
                color = Color.White,
                fontSize = dpToSp(characterSize),
                fontFamily = fontFamily,
                style = style
            )
            // The label is drawn only when the text is non-empty. It sits at the top-right corner
            // over the glyph and uses the style's font, not the loaded family.
            if (subText.isNotEmpty()) {
                Text(
                    text = subText,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(horizontal = characterSize / 12, vertical = 0.dp),
                    color = Color.White,
                    fontSize = dpToSp(characterSize / 4f)
                )
            }
        }
    }

    @Composable
    fun Word(
        word: String,
        backgroundColor: Color,
        modifier: Modifier = Modifier
    ) {
        // Current text style without the platform's extra font padding
        val style = LocalTextStyle.current.merge(
            TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
        )
        val fontFamily = FontFamilyLoader.loadFontFamily(AppkitFontFamily.NotoSansJPRegular)

        // The caller's modifier comes first, so its size and padding wrap around the minimum
        // height and inner padding. Unlike Character, this box has neither a clip nor a click
        // handler.
        Box(
            modifier = modifier
                .heightIn(min = wordSize * 1.5f)
                .background(backgroundColor, this.cornerShape)
                .padding(horizontal = wordSize * 0.2f, vertical = 0.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = word,
                color = Color.White,
                fontSize = dpToSp(wordSize),
                fontFamily = fontFamily,
                style = style
            )
        }
    }
}
