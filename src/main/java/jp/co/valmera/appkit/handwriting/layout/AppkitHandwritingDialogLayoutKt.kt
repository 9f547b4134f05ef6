/*
 * Shows the handwriting dialog's request and thanks pages in Compose previews at 800 by 800 dp,
 * using empty callbacks so no navigation runs.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, widthDp = 800, heightDp = 800)
@Composable
fun AppkitHandwritingRequestPagePreview() {
    AppkitHandwritingDialogLayout.RequestPage(
        backAction = {},
        closeAction = {}
    )
}

@Preview(showBackground = true, widthDp = 800, heightDp = 800)
@Composable
fun AppkitHandwritingThanksPagePreview() {
    // The thanks page takes only a back action.
    AppkitHandwritingDialogLayout.ThanksPage(
        backAction = {}
    )
}
