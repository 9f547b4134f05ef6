package jp.co.valmera.dictionary.quick.layout

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

// Consumes every drag change inside the words option area.
internal suspend fun PointerInputScope.detectWordsOptionDrag() = detectDragGestures(
    onDrag = { change, _ ->
        change.consume()
    }
)
