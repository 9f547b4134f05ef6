/*
 * Renders the handwriting layout in a 320 dp wide Compose preview, built from a
 * HandwritingLayoutModel with its default arguments.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, widthDp = 320)
@Composable
fun PreviewAppkitHandwritingLayoutHandwritingLayout() {
    AppkitHandwritingLayout.HandwritingLayout(
        model = AppkitHandwritingLayout.HandwritingLayoutModel()
    )
}
