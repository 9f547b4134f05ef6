/*
 * Lays out a menu dialog body as a column, at most 400 dp wide, of three flat surfaces that share
 * one shape and sit 4 dp apart: a header built from the items and color, a footer, and a links
 * section given the color. All three sections receive the same MutableState.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Three flat surfaces with the given [shape], stacked in a column.
 */
@Composable
internal fun AppkitMenuDialogContent(
    shape: RoundedCornerShape,
    items: List<AppkitMenuItem>,
    color: Long,
    state: MutableState<Boolean>
) {
    // widthIn sets only a maximum width, so narrower sections keep their own width and are aligned
    // to the start edge.
    Column(
        modifier = Modifier
            .widthIn(max = 400.dp),
        verticalArrangement = Arrangement.spacedBy(space = 4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Surface(
            shape = shape,
            elevation = 0.dp
        ) {
            MenuHeaderContent(items = items, color = color, state = state)
        }
        Surface(
            shape = shape,
            elevation = 0.dp
        ) {
            MenuFooterContent(state = state)
        }
        Surface(
            shape = shape,
            elevation = 0.dp
        ) {
            MenuLinksContent(color = color, state = state)
        }
    }
}
