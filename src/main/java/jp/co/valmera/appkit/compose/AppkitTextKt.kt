/*
 * Renders a tooling preview of the filled label with white text on blue, the default size and a
 * 56.dp minimum width.
 */
@file:JvmName("AppkitTextKt")

package jp.co.valmera.appkit.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun PreviewFillLabel() {
    AppkitText.FillLabel(
        text = "英語",
        textColor = Color.White,
        fillColor = Color.Blue,
        minWidth = 56.dp,
    )
}
