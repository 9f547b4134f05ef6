package jp.co.valmera.appkit.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.services.SupportMailer
import theme.AppkitPalette

/**
 * Each dialog here is shown only while its state value is true, and its buttons or a dismiss
 * request set it back to false.
 */
object AppkitDialog {

    @Composable
    fun Confirm(state: MutableState<Boolean>, message: String, onDismiss: () -> Unit = {}) {
        ConfirmDialog(state = state, content = {
            DialogMessage(text = message)
        }, onDismiss = onDismiss)
    }

    /**
     * Alert dialog with [content] as its title and a single confirm button.
     *
     * @param state the dialog is shown while the value is true
     * @param onDismiss callback for the confirm button
     */
    @Composable
    fun ConfirmDialog(
        state: MutableState<Boolean>,
        content: @Composable () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Nothing is composed while the value is false, so setting it to true elsewhere shows the
        // dialog on the next recomposition.
        if (state.value) {
            AlertDialog(
                onDismissRequest = { state.value = false },
                confirmButton = {
                    DialogActionComposable({
                        // onDismiss runs before the state is cleared. A dismiss request from
                        // outside the buttons clears the state without calling onDismiss.
                        onDismiss.invoke()
                        state.value = false
                    }) {
                        DialogOptionContent(
                            modifier = Modifier.padding(10.dp),
                            option = DialogMessage.ConfirmResource.okText
                        )
                    }
                },
                title = content,
            )
        }
    }

    /**
     * ** should argument already include strings.xml **
     *
     * @param message message displayed in the dialog
     * @param state
     * ### please pass a param, state.value requires mutable object.
     * ex. state.value = false
     * @param onYes callback for Yes button
     * @param onNo callback for No button, by default nothing is done.
     */
    @Composable
    fun YesNo(
        state: MutableState<Boolean>,
        message: String,
        onYes: () -> Unit,
        onNo: () -> Unit = {},
        yesText: String = stringResource(R.string.appkit_yes),
        noText: String = stringResource(R.string.appkit_no),
    ) {
        // Returning early composes no dialog while the state is false.
        if (!state.value) return
        AlertDialog(
            onDismissRequest = { state.value = false },
            confirmButton = {
                DialogOptionContent(option = yesText, onClick = {
                    onYes()
                    state.value = false
                })
            },
            dismissButton = {
                DialogOptionContent(option = noText, onClick = {
                    onNo()
                    state.value = false
                })
            },
            title = {
                DialogMessage(text = message)
            }
        )
    }

    @Composable
    fun AddRequest(state: MutableState<Boolean>, productName: String) {
        // remember keeps this flag across recompositions. That lets the thanks dialog appear once
        // onYes sets it and YesNo has cleared its own state.
        val mailed = remember { mutableStateOf(false) }
        YesNo(
            state = state,
            message = stringResource(R.string.appkit_add_request_ask, productName),
            onYes = {
                SupportMailer.sendAddRequest(productName)
                mailed.value = true
            }
        )
        // This is composed on every pass but shows only after the request was sent.
        Confirm(
            state = mailed,
            message = stringResource(R.string.appkit_add_request_thanks)
        )
    }

    @Composable
    fun Inquiry(state: MutableState<Boolean>) {
        val message = stringResource(R.string.appkit_inquiry_ask)
        // No keeps its default empty callback, so answering no only closes the dialog.
        YesNo(state = state, message = message, onYes = SupportMailer::sendInquiryEmail)
    }

    @Composable
    fun HandwritingMaxStrokes(state: MutableState<Boolean>) {
        Confirm(state = state, message = stringResource(R.string.appkit_handwriting_max_stroke))
    }

    /**
     * Plain [Dialog] whose [content] is given [onDismiss].
     */
    @Composable
    fun CustomDialog(onDismiss: () -> Unit, content: @Composable (onDismiss: () -> Unit) -> Unit) {
        // Back press or an outside tap calls onDismiss. The content receives the same callback so
        // that its own controls close it the same way.
        Dialog(onDismissRequest = onDismiss) {
            content.invoke(onDismiss)
        }
    }

    /**
     * The message of YesNo and Confirm.
     */
    private object DialogMessage {
        @Composable
        operator fun invoke(text: String) {
            Text(text = text, color = Color.Black, fontSize = AppkitPalette.bodyTextSize.dpToSp())
        }

        object ConfirmResource {
            const val okText = "OK"
        }
    }

    /**
     * A dialog option; without onClick it only shows its label, for a button that takes the tap
     * itself.
     */
    @Composable
    private fun DialogOptionContent(option: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
        Text(
            text = option,
            modifier = if (onClick == null) modifier else modifier
                .padding(start = 0.dp, top = 20.dp, end = 20.dp, bottom = 24.dp)
                .clickable(onClick = onClick),
            color = Color.Black,
            fontSize = AppkitPalette.textSize.dpToSp(),
        )
    }

    /**
     * A dialog button: content that runs onClick when tapped.
     */
    @Composable
    private fun DialogActionComposable(onClick: () -> Unit, content: @Composable () -> Unit) {
        Box(modifier = Modifier.clickable(onClick = onClick)) {
            content()
        }
    }
}
