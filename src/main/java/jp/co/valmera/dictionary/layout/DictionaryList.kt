/*
 * Reusable Compose pieces for list screens: fixed-size icons, a full-width thin divider, a centred
 * section header pill, a spacer, and a swipe-left-to-dismiss wrapper. The icon helpers all go
 * through IconImage, so icon size and accessibility handling are set in one place. The swipe
 * wrapper pairs a remembered dismiss state with a background whose grey fades as the swipe
 * progresses, and it calls onDismiss once the item is swiped away.
 */
package jp.co.valmera.dictionary.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.TravelExplore
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppkitShapes
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.compose.dpToSp

object DictionaryList {

    /**
     * Square 16dp gap used to separate list sections.
     */
    @Composable
    fun SectionSpacer() {
        Spacer(Modifier.size(16.dp))
    }

    @Composable
    fun ArrowImage(tint: Color) {
        IconImage(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            tint = tint,
        )
    }

    /**
     * Shared icon renderer for the three icon helpers, so each icon draws at 24dp and is
     * decorative, with no content description.
     */
    @Composable
    fun IconImage(
        imageVector: ImageVector,
        tint: Color,
    ) {
        Icon(
            imageVector = imageVector,
            modifier = Modifier.size(24.dp),
            tint = tint,
            contentDescription = null,
        )
    }

    @Composable
    fun VoiceImage(tint: Color) {
        IconImage(
            imageVector = Icons.AutoMirrored.Rounded.VolumeUp,
            tint = tint,
        )
    }

    @Composable
    fun WebImage(tint: Color) {
        IconImage(
            imageVector = Icons.Rounded.TravelExplore,
            tint = tint,
        )
    }

    @Composable
    fun Divider(modifier: Modifier = Modifier) {
        // This resolves to the material Divider because the call passes a color, which the
        // one-parameter member does not accept. The caller's modifier comes first, and full width
        // plus a 0.8dp height are chained after it.
        Divider(
            modifier = modifier
                .fillMaxWidth()
                .height(0.8.dp),
            color = colorResource(id = R.color.appkit_list_divider),
        )
    }

    /**
     * Every dimension scales from size: vertical padding and corner radius are 20% of it, text
     * side padding is 40%, and the font is size converted via dpToSp. With size 10dp the pill gets
     * 2dp padding and radius and 4dp sides. alpha has no default, so callers must pass it.
     */
    @Composable
    fun SectionLayout(
        text: String,
        textColor: Color = colorResource(id = R.color.appkit_list_section_text),
        size: Dp = AppkitShapes.RadiusSmall * 0.9f,
        backgroundColor: Color = colorResource(id = R.color.appkit_list_section_background),
        alpha: Float,
    ) {
        val padding = size * 0.2f
        // The outer strip uses the background colour at the given alpha, while the text pill
        // repeats that colour fully opaque, so the label stays solid as the strip fades.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = backgroundColor.copy(alpha = alpha),
                )
                .padding(horizontal = 0.dp, vertical = padding),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                modifier = Modifier
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(padding),
                    )
                    .padding(horizontal = size * 0.4f, vertical = 0.dp),
                text = text,
                color = textColor,
                fontSize = dpToSp(size),
            )
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SwipeToDismiss(
        modifier: Modifier,
        onDismiss: () -> Unit,
        dismissContent: @Composable RowScope.() -> Unit,
    ) {
        // Latest swipe progress, written from the background lambda and reset to 0 when the item
        // is dismissed.
        val dismissFraction = remember { mutableFloatStateOf(0f) }

        // remember(onDismiss) rebuilds the callback only when onDismiss changes. Returning true
        // accepts every state change, and only settling at DismissedToStart resets the fraction
        // and calls onDismiss.
        val dismissState = rememberDismissState(
            confirmStateChange = remember(onDismiss) {
                { value: DismissValue ->
                    if (value == DismissValue.DismissedToStart) {
                        dismissFraction.floatValue = 0f
                        onDismiss()
                    }
                    true
                }
            }
        )
        val colorGrey = colorResource(id = R.color.appkit_background)

        // Seeded once with the grey, then overwritten with the faded colour on each background
        // composition.
        val color = remember { mutableStateOf(colorGrey) }

        // This resolves to the material SwipeToDismiss because it is called with state and
        // thresholds. The item is drawn over white, and only end-to-start swipes are allowed.
        SwipeToDismiss(
            state = dismissState,
            modifier = modifier
                .background(Color.White),
            directions = setOf(DismissDirection.EndToStart),
            dismissThresholds = remember { { _: DismissDirection -> FractionalThreshold(0.75f) } },
            background = {
                // Fades the background out as the item is swiped away
                dismissFraction.floatValue = dismissState.progress.fraction
                color.value = lerp(colorGrey, Color.Transparent, dismissFraction.floatValue)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color.value),
                )
            },
            dismissContent = dismissContent,
        )
    }
}
