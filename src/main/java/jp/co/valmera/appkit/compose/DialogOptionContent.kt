/*
 * Shows one dialog option as clickable black text; a tap invokes a DismissAction built from
 * onClick, the dialog state and a kind code picked by variant. The class implements a composable
 * function type, so an instance can be passed directly as content.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppkitPalette
import jp.co.valmera.appkit.camera.layout.DismissAction

class DialogOptionContent(
    val onClick: () -> Unit,
    val dialogState: MutableState<Boolean>,
    val label: String,
    val variant: Int,   // 0 = first option, otherwise second option
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // click action kind: 3 for the first option, 2 for the second
        val kind = if (variant == 0) 3 else 2
        // One DismissAction is kept across recompositions and rebuilt only when onClick or
        // dialogState changes.
        val dismissClick = remember(onClick, dialogState) { DismissAction(onClick, dialogState, kind) }
        // padding precedes clickable, so the 20dp and 24dp margins do not respond to taps.
        Text(
            text = label,
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 20.dp,
                    end = 20.dp,
                    bottom = 24.dp
                )
                .clickable { dismissClick() },
            color = Color.Black,
            fontSize = AppkitPalette.textSize.dpToSp(),
        )
    }
}
