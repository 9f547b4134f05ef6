/*
 * Draws the full-size background behind a swipe-to-dismiss row. On each composition of its
 * content, it copies the dismiss progress into progress and picks the background colour from the
 * swipe target and that progress.
 */
package jp.co.valmera.dictionary.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterialApi::class)
class DismissBackground(
    private val backgroundColor: MutableState<androidx.compose.ui.graphics.Color>,
    private val progress: MutableFloatState,
    private val dismissState: DismissState,
    private val idleColor: androidx.compose.ui.graphics.Color,
) {

    @Composable
    operator fun RowScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backgroundColor.value),
            contentAlignment = Alignment.TopStart
        ) {
            // This is written during composition, so progress holds the fraction seen at the last
            // recomposition.
            progress.floatValue = dismissState.progress.fraction
            // Turns red once a swipe to the start has gone at least 70% of the way.
            val color =
                if (dismissState.targetValue == DismissValue.DismissedToStart && progress.floatValue in 0.7f..1.0f) {
                    androidx.compose.ui.graphics.Color.Red
                } else {
                    // idleColor covers any other target, or progress below 0.7.
                    idleColor
                }
            // The Box's background read backgroundColor before this write, so a changed colour
            // shows on the recomposition that this state change triggers.
            backgroundColor.value = color
        }
    }
}
