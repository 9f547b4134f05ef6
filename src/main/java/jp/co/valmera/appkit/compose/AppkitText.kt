/*
 * Draws small rounded text labels in two styles, one outlined and one filled, both sized from a
 * single Dp value. Each label stacks a transparent full-size space under the real text, which is
 * drawn at 80 percent of that size, inside a centered Box. The label thus takes the height of a
 * full-size line while its text and decoration stay smaller. Border width, corner radius and
 * padding all scale from the reduced size.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.AppkitTheme

import jp.co.valmera.appkit.R

object AppkitText {
    @Composable
    fun BorderLabel(
        size: Dp = AppkitTheme.defaultTextSize(),
        text: String,
        textColor: Color = colorResource(R.color.appkit_text_primary),
        borderColor: Color = colorResource(R.color.appkit_text_primary),
        minWidth: Dp = 0.dp,
    ) {
        // For example, size 20.dp gives contentSize 16.dp, a 3.2.dp corner radius, a 0.96.dp
        // border, 3.2.dp horizontal padding and 1.6.dp vertical padding.
        val contentSize = size * 0.8f

        // The Box is as large as its larger child, so at least the size of the invisible space,
        // and the smaller label is centered within it.
        Box(contentAlignment = Alignment.Center) {
            // Invisible full-width space that gives the box the height of a line at full size
            Text(
                text = "　",
                color = Color.Transparent,
                fontSize = dpToSp(size),
            )
            // The border comes before the padding in the chain, so it is drawn around the padded
            // area with the padding inside it, and widthIn lets a short text still reach minWidth.
            Text(
                text = text,
                color = textColor,
                fontSize = dpToSp(contentSize),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .widthIn(min = minWidth)
                    .border(
                        width = contentSize * 0.06f,
                        color = borderColor,
                        shape = RoundedCornerShape(contentSize * 0.2f),
                    )
                    .padding(
                        horizontal = contentSize * 0.2f,
                        vertical = contentSize * 0.1f,
                    ),
            )
        }
    }

    @Composable
    fun FillLabel(
        size: Dp = AppkitTheme.defaultTextSize(),
        text: String,
        textColor: Color = colorResource(R.color.appkit_label_text),
        fillColor: Color = colorResource(R.color.appkit_label_background),
        minWidth: Dp = 0.dp,
    ) {
        val contentSize = size * 0.8f

        Box(contentAlignment = Alignment.Center) {
            // Invisible full-width space that gives the box the height of a line at full size
            Text(
                text = "　",
                color = Color.Transparent,
                fontSize = dpToSp(size),
            )
            // This uses the same layout as BorderLabel, but it fills the padded area with the
            // rounded shape instead of outlining it, and its vertical padding is slightly smaller
            // (0.08 rather than 0.1), e.g. 1.28.dp for a 20.dp size.
            Text(
                text = text,
                color = textColor,
                fontSize = dpToSp(contentSize),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .widthIn(min = minWidth)
                    .background(
                        color = fillColor,
                        shape = RoundedCornerShape(contentSize * 0.2f),
                    )
                    .padding(
                        horizontal = contentSize * 0.2f,
                        vertical = contentSize * 0.08f,
                    ),
            )
        }
    }
}
