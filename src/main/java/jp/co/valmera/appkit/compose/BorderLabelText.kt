/*
 * Draws a text label inside a rounded border, centered in a Box over an invisible full-size
 * placeholder line so it takes the height of ordinary text. The label is 80% of fontSize, and its
 * padding, border width and corner radius all scale from that size.
 */
package jp.co.valmera.appkit.compose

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object BorderLabelText {

    @Composable
    fun borderLabel(fontSize: Float,
                    text: String,
                    textColor: Color, borderColor: Color,
                    minWidth: Dp = 0.dp) {

        // the bordered label is drawn slightly smaller than the surrounding line height
        val labelSize = fontSize * 0.8f
        // For fontSize 20 the label is 16, giving 1.6 vertical and 4 horizontal padding, a 0.96dp
        // border and a 3.2dp corner radius.
        val padVertical = labelSize * 0.1f
        val padHorizontal = labelSize * 0.25f

        Box(
            contentAlignment = Alignment.Center
        )
        {
            // invisible full-width space reserves one line of the full font size
            Text(
                text = "　",
                fontSize = fontSize.dpToSp(),
                color = Color.Transparent
            )

            // widthIn comes before border, so the outline spans at least minWidth; padding after
            // border puts the space inside the outline.
            Text(
                text = text,
                modifier = Modifier
                    .widthIn(minWidth)
                    .border(
                        width = (labelSize * 0.06f).dp,
                        color = borderColor,
                        shape = RoundedCornerShape((labelSize * 0.2f).dp)
                    )
                    .padding(horizontal = padHorizontal.dp, vertical = padVertical.dp),
                fontSize = labelSize.dpToSp(),
                color = textColor,
                textAlign = TextAlign.Center,
            )

        }
    }
}
