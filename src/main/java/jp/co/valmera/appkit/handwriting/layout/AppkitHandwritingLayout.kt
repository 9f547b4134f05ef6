/*
 * Builds a Compose freehand-drawing surface with a tinted guide background, a saveable state
 * holder and a model that turns drag gestures into strokes. While a drag is in progress, the drag
 * callbacks append touch positions to drawingOffsets. onDragEnd turns those positions into a Path,
 * appends it to both drawPaths2 and drawPaths, and then empties the offsets. HandwritingLayout
 * draws every stroke in drawPaths2 plus the in-progress offsets, so the stroke being drawn shows
 * live. The undo and clear buttons edit both path collections.
 */
package jp.co.valmera.appkit.handwriting.layout

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.co.valmera.appkit.R.color
import jp.co.valmera.appkit.compose.AppkitButton
import jp.co.valmera.appkit.handwriting.R
import kotlinx.coroutines.flow.MutableStateFlow

object AppkitHandwritingLayout {
    @Composable
    fun Guid(modifier: Modifier = Modifier) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Both images stretch to the box with FillBounds; the border image is declared second,
            // so it draws over the white-tinted background.
            Image(
                painter = painterResource(id = R.drawable.appkit_tegaki_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(Color.White)
            )
            Image(
                painter = painterResource(id = R.drawable.appkit_tegaki_border),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                colorFilter = ColorFilter.tint(colorResource(color.appkit_gray_light))
            )
        }
    }

    @Composable
    fun rememberState(): State {
        return rememberSaveable(saver = State.Saver) { State() }
    }

    class State {
        val drawPaths = mutableStateOf(Path())
        val drawingOffsets = MutableStateFlow<List<Offset>>(emptyList())

        companion object {
            // Saves only a placeholder; restoring always yields a fresh State.
            val Saver: Saver<State, *> = listSaver(
                save = { listOf(0) },
                restore = { State() }
            )
        }
    }

    class HandwritingLayoutModel {
        /**
         * Starts out holding one empty Path, which draws nothing. Because it is a snapshot list,
         * any add or remove triggers a canvas redraw.
         */
        val drawPaths2 = mutableStateListOf<Path>(Path())
        val drawPaths = MutableStateFlow<List<Path>>(emptyList())
        val drawingOffsets = MutableStateFlow<List<Offset>>(emptyList())
        val stroke =
            MutableStateFlow(Stroke(width = 24f, cap = StrokeCap.Round, join = StrokeJoin.Round))

        /**
         * Using += builds a new list and assigns it to value, so the flow emits on every touch
         * point.
         */
        val onDragStart: (Offset) -> Unit = { offset: Offset ->
            drawingOffsets.value += offset
            println("DrawingView onDragStart x:${offset.x}, y:${offset.y}")
        }
        /**
         * Records the change's absolute position rather than the drag delta in offset, so each
         * entry is a canvas coordinate that toPath can use directly.
         */
        val onDrag: (PointerInputChange, Offset) -> Unit = { pointerInputChange, offset ->
            drawingOffsets.value += pointerInputChange.position
            val x = pointerInputChange.position.x
            val y = pointerInputChange.position.y
            println("DrawingView onDrag x:${x}, y:${y}")
        }
        /**
         * The stroke must be converted to a Path before drawingOffsets is emptied; with the order
         * reversed, an empty path would be stored.
         */
        val onDragEnd: () -> Unit = {
            println("DrawingView onDragEnd")
            drawPaths2.add(toPath(drawingOffsets.value))
            drawPaths.value += toPath(drawingOffsets.value)
            drawingOffsets.value = emptyList()
        }
        val onDragCancel: () -> Unit = { println("DrawingView onDragCancel") }
        fun onClear() {
            drawPaths2.clear()
            drawPaths.value = emptyList()
        }

        /**
         * Removes the newest stroke from each collection separately, and the guards skip a
         * collection that is already empty. For example, take(size - 1) on three paths keeps the
         * first two.
         */
        fun onUndo() {
            if (drawPaths2.isNotEmpty()) {
                drawPaths2.removeLastOrNull()
            }
            if (drawPaths.value.isNotEmpty()) {
                drawPaths.value = drawPaths.value.take(drawPaths.value.size - 1)
            }
        }

        /**
         * The first offset starts the path with moveTo, and each later offset adds a straight
         * segment. For example, [(0,0), (10,5)] gives one line. An empty list yields an empty
         * Path, and a single point gives only a move.
         */
        fun toPath(offsets: List<Offset>): Path {
            val path = Path()
            offsets.forEachIndexed { index, offset ->
                if (index == 0) {
                    path.moveTo(offset.x, offset.y)
                } else {
                    path.lineTo(offset.x, offset.y)
                }
            }
            return path
        }
    }

    @Composable
    fun HandwritingLayout(model: HandwritingLayoutModel) {
        // Collecting as state makes the canvas redraw after every drag point, not only when a
        // stroke ends.
        val drawingOffset = model.drawingOffsets.collectAsState()
        val stroke = model.stroke.collectAsState()

        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .pointerInput(Unit) {
                    // The pointerInput key is Unit, so this detector starts once and keeps the
                    // callbacks it read from model at that time.
                    detectDragGestures(
                        onDragStart = model.onDragStart,
                        onDragEnd = model.onDragEnd,
                        onDragCancel = model.onDragCancel,
                        onDrag = model.onDrag
                    )
                }
        ) {
            // Reads drawPaths2 only; the drawPaths flow is not observed here.
            model.drawPaths2.forEach {
                drawPath(path = it, color = Color.Black, style = stroke.value)
            }
            // The in-progress stroke is drawn last, so it appears on top of the finished strokes.
            drawPath(
                path = model.toPath(drawingOffset.value),
                color = Color.Black,
                style = stroke.value
            )
        }

        // Padding is applied before size, so the 56dp bottom space is added outside the 48dp
        // button area.
        Box(
            Modifier
                .padding(bottom = 56.dp)
                .size(48.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            AppkitButton.HandwritingUndo(onClick = { model.onUndo() })
        }
        Box(
            Modifier.size(48.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            AppkitButton.HandwritingClear(onClick = { model.onClear() })
        }
    }
}
