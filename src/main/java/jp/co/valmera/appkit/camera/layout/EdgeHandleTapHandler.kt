/*
 * Keeps handleState true while a press on the handle is held and resets it to false when the press
 * ends; a tap also runs a handler built from the same state.
 */
package jp.co.valmera.appkit.camera.layout

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class EdgeHandleTapHandler(val handleState: MutableState<Boolean>) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // tryAwaitRelease returns on release and on cancel alike, so the state resets in both
        // cases.
        detectTapGestures(
            onPress = {
                handleState.value = true
                tryAwaitRelease()
                handleState.value = false
            },
            onTap = androidx.compose.foundation.text.contextmenu.provider.c_2(handleState, 5)
        )
    }
}
