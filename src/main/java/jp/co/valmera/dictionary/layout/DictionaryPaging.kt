/*
 * Draws a row of previous/next paging buttons for the dictionary screen, each optional. Layout
 * splits the row into two equal halves and puts PrevButton in the left half and NextButton in the
 * right half when the matching ButtonItem is non-null. Both buttons take their title and click
 * action from ButtonItem and share the sizes derived from AppkitShapes.baseUnit.
 */
package jp.co.valmera.dictionary.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.NavigateBefore
import androidx.compose.material.icons.automirrored.rounded.NavigateNext
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.compose.AppkitButton.safeClickable
import theme.AppkitShapes

object DictionaryPaging {
    /**
     * All button sizes scale from this unit; with a 10dp unit, the icon is 16dp and the corner
     * radius is 30dp.
     */
    val baseSize: Dp = AppkitShapes.baseUnit
    val iconSize: Dp = baseSize * 1.6f
    val buttonShape = RoundedCornerShape(baseSize * 3)
    @Composable
    fun Layout(modifier: Modifier, prev: ButtonItem?, next: ButtonItem?, contentColor: Color, backgroundColor: Color) {
        // The two boxes below both use weight 1f, so each gets half the width left after padding
        // and spacing.
        Row(
            modifier = modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The box is still placed when prev is null, so a lone next button stays in the right half
        // instead of moving left.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            prev?.let {
                PrevButton(
                    button = it,
                    contentColor = contentColor,
                    backgroundColor = backgroundColor
                )
            }
        }
        // Alignment is TopStart here too, so the next button starts at the left edge of the right
        // half rather than hugging the outer edge.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            next?.let {
                NextButton(
                    button = it,
                    contentColor = contentColor,
                    backgroundColor = backgroundColor
                )
            }
        }
    }
    }

    @Composable
    fun NextButton(button: ButtonItem, contentColor: Color, backgroundColor: Color) {
        // Clipping comes before background and click handling, so the click area follows the
        // rounded shape. The extra start padding of 0.8 icon widths (12.8dp for a 16dp icon)
        // offsets the trailing icon, which keeps the title visually centred.
        Row(
            modifier = Modifier
                .clip(buttonShape)
                .background(color = backgroundColor, shape = buttonShape)
                .then(safeClickable(button.onClick))
                .padding(horizontal = baseSize * .2f, vertical = baseSize * .3f)
                .padding(start = iconSize * .8f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight 1f the title takes all width the icon leaves, so a long title is cut to
            // one line with an ellipsis instead of pushing the icon out.
            Text(
                text = button.title,
                modifier = Modifier.weight(1f),
                color = contentColor, fontSize = baseSize.dpToSp(),
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.NavigateNext,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = contentColor
            )
        }
    }

    @Composable
    fun PrevButton(button: ButtonItem, contentColor: Color, backgroundColor: Color) {
        // This mirrors NextButton: the extra padding is on the end side because the icon leads.
        Row(
            modifier = Modifier
                .clip(buttonShape)
                .background(color = backgroundColor, shape = buttonShape)
                .then(safeClickable(button.onClick))
                .padding(horizontal = baseSize * .2f, vertical = baseSize * .3f)
                .padding(end = iconSize * .8f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The contentDescription is null, so screen readers get only the title.
            Icon(
                imageVector = Icons.AutoMirrored.Rounded.NavigateBefore,
                contentDescription = null,
                modifier = Modifier.size(iconSize),
                tint = contentColor
            )
            // Font size is the base unit converted to sp, so the text scales with the same unit as
            // the icon.
            Text(
                text = button.title,
                modifier = Modifier.weight(1f),
                color = contentColor,
                fontSize = baseSize.dpToSp(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

}
