package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The sizes the appkit and dictionary layouts share. Text sizes are given in dp and turned into sp
 * with dpToSp where they are drawn, so they follow the display density and not the user's font
 * scale.
 */
object AppkitPalette {
    /** Multiplier of the layouts that scale with the screen, such as the handwriting area. */
    const val scale = 20f
    val titleSize: Dp = 18.dp
    val bodyTextSize: Dp = 16.dp
    val textSize: Dp = 16.dp
    val itemTextSize: Dp = 16.dp
    val titleTextSize: Dp = 14.dp
    val versionTextSize: Dp = 12.dp
    val loadingTextSize: Dp = 14.dp
}

object AppkitShapes {
    const val baseFontSize = 16f
    val baseSize: Dp = 16.dp
    val baseUnit: Dp = 8.dp
    val spacing: Dp = 8.dp
    val elevation: Dp = 4.dp
    val cornerSize: Dp = 16.dp
    val cornerRadius: Dp = 12.dp
    val RadiusSmall: Dp = 16.dp
    val buttonSize: Dp = 16.dp
    val textSize: Dp = 16.dp
}

object AppkitTypography {
    val small: Dp = 12.dp
}

object TextSizes {
    val label: TextUnit = 14.sp
}

object DefaultConst {
    /** How long a button ignores taps after one. */
    const val BUTTON_CLICK_DURATION_MS = 500L
}

object Spacing {
    /** The base spacing of the camera layouts, in dp. */
    const val base = 10f
}
