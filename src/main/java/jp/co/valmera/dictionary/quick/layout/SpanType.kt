/*
 * Gives three span kinds font sizes scaled from AppkitShapes.baseFontSize: S and G by 0.8, N by
 * 0.65, so a base of 20 gives 16.dp and 13.dp.
 */
package jp.co.valmera.dictionary.quick.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppkitShapes

enum class SpanType {
    S,
    N,
    G;

    val fontSize: Dp
        get() = when (this) {
            S -> AppkitShapes.baseFontSize.dp * 0.8f
            N -> AppkitShapes.baseFontSize.dp * 0.65f
            G -> AppkitShapes.baseFontSize.dp * 0.8f
        }
}
