package jp.co.valmera.appkit.handwriting.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import jp.co.valmera.appkit.handwriting.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Compose 版の手書きキャンバス。 指の動きを [AppkitHandwritingCanvasState] に渡し、 保持しているストロークのパスを描画する。
 *
 * ## 使い方
 *
 * ```
 * val state = rememberAppkitHandwritingCanvasState(
 *     strokeWidth = 8f,
 *     onChange = { updated -> /* 状態が変化 */ }
 * )
 * AppkitHandwritingCanvas(
 *     state = state,
 *     modifier = Modifier.size(300.dp, 400.dp)
 * )
 * ```
 *
 * @param modifier Compose の Modifier。 サイズは呼び出し側で指定する。
 * @param state [rememberAppkitHandwritingCanvasState] で取得した状態保持オブジェクト。 省略時は内部で
 *   [rememberAppkitHandwritingCanvasState] により作られたものを使う。
 * @param strokeColor 新規ストロークの既定色 (state が作られる時のみ使われる)。
 * @param strokeWidth 新規ストロークの既定幅 (state が作られる時のみ使われる)。
 * @param onChange state に渡す変更通知コールバック。
 * @param onStrokeUpdate state からストローク更新が通知されたとき、 200ms 遅れて呼ばれる。
 */
@Composable
public fun AppkitHandwritingCanvas(
    modifier: Modifier = Modifier,
    state: AppkitHandwritingCanvasState? = null,
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 12f,
    onChange: ((AppkitHandwritingCanvasState) -> Unit)? = null,
    onStrokeUpdate: ((AppkitHandwritingCanvasState) -> Unit)? = null,
) {
    // When a state is passed in, strokeColor, strokeWidth, onChange and onStrokeUpdate here are
    // not used.
    val internalState =
        state ?: rememberAppkitHandwritingCanvasState(
            strokeColor = strokeColor,
            strokeWidth = strokeWidth,
            onChange = onChange,
            onStrokeUpdate = onStrokeUpdate,
        )

    Canvas(
        modifier =
            modifier.clipToBounds().pointerInput(internalState) {
                awaitPointerEventScope {
                    var strokeId: PointerId? = null
                    while (true) {
                        val event = awaitPointerEvent()
                        // Only the pointer drawing the stroke (or else the first pointer) gives
                        // coordinates, but the pressed check below looks at every pointer.
                        val change: PointerInputChange =
                            event.changes.firstOrNull { it.id == strokeId } ?: event.changes.first()
                        val position = change.position

                        if (event.changes.any { it.pressed }) {
                            // The pointer drawing the stroke, already down in the previous event,
                            // continues it. Any other pointer starts one.
                            if (change.previousPressed && change.id == strokeId) {
                                internalState.touchMove(position.x, position.y)
                            } else {
                                internalState.touchStart(position.x, position.y)
                                strokeId = change.id
                            }
                            // Consuming the changes keeps parent gesture handlers, such as
                            // scrolling, from also acting on the drag.
                            event.changes.forEach { it.consume() }
                        } else {
                            // Any event with no pointer pressed ends the stroke, not only the
                            // release itself.
                            internalState.touchUp()
                            event.changes.forEach { it.consume() }
                        }
                    }
                }
            },
    ) {
        // 描画ごとにキャンバスサイズを state に反映する
        internalState.setCanvasSize(size.width, size.height)

        // drawRevision を読み取り、 描画を state の更新に追従させる
        internalState.getDrawRevision()

        drawRect(color = Color.Transparent)

        // Every path is drawn with the state's current color and width, so changing them restyles
        // all existing strokes.
        for (path in internalState.strokePaths) {
            drawPath(
                path = path,
                color = internalState.strokeColor,
                style =
                    Stroke(
                        width = internalState.strokeWidth,
                        cap = StrokeCap.Round,
                        join = StrokeJoin.Round,
                    ),
            )
        }
    }
}

/**
 * 手書きガイドの背景 ([AppkitHandwritingGuideBackground]) の上に [AppkitHandwritingCanvas] を全面に重ねて表示する。
 *
 * @param modifier 配置先の Modifier (サイズ指定は呼び出し側)。
 * @param state 共有状態を保持したいときだけ外部から渡す。
 * @param strokeColor 新規ストロークの既定色。
 * @param strokeWidth 新規ストロークの既定幅。
 * @param onChange state に渡す変更通知コールバック。
 * @param onStrokeUpdate state からストローク更新が通知されたとき、 200ms 遅れて呼ばれる。
 */
@Composable
public fun AppkitHandwritingCanvasWithGuide(
    modifier: Modifier = Modifier,
    state: AppkitHandwritingCanvasState? = null,
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 12f,
    onChange: ((AppkitHandwritingCanvasState) -> Unit)? = null,
    onStrokeUpdate: ((AppkitHandwritingCanvasState) -> Unit)? = null,
) {
    Box(modifier = modifier) {
        AppkitHandwritingGuideBackground()
        // The canvas is placed after the guide so it draws on top and receives touches first.
        AppkitHandwritingCanvas(
            modifier = Modifier.fillMaxSize(),
            state = state,
            strokeColor = strokeColor,
            strokeWidth = strokeWidth,
            onChange = onChange,
            onStrokeUpdate = onStrokeUpdate,
        )
    }
}

/**
 * 手書きガイドを単体で描画する。 背景画像を白、 枠線画像を `appkit_gray_light` で `ColorFilter.tint` により着色し、
 * それぞれ領域全体に引き伸ばして重ねる。
 * [AppkitHandwritingCanvas] との組み合わせは [AppkitHandwritingCanvasWithGuide] を使う。
 */
@Composable
public fun AppkitHandwritingGuideBackground(modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.appkit_tegaki_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(Color.White),
        )
        // The border is drawn after the background so it lies above it.
        Image(
            painter = painterResource(R.drawable.appkit_tegaki_border),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
            colorFilter = ColorFilter.tint(colorResource(R.color.appkit_gray_light)),
        )
    }
}

/**
 * 手書きキャンバスの状態を保持するヘルパー。 [AppkitHandwritingCanvas] 側に渡す。
 *
 * 状態は初回の composition で一度だけ `remember {}` により作られ、 以降の recomposition で引数が変化しても
 * 作り直されない。
 *
 * @param strokeColor 新規ストロークの既定色。
 * @param strokeWidth 新規ストロークの既定幅。
 * @param onChange state に渡す変更通知コールバック。
 * @param onStrokeUpdate state からストローク更新が通知されたとき、 200ms 遅れて呼ばれる。
 */
@Composable
public fun rememberAppkitHandwritingCanvasState(
    strokeColor: Color = Color.Black,
    strokeWidth: Float = 12f,
    onChange: ((AppkitHandwritingCanvasState) -> Unit)? = null,
    onStrokeUpdate: ((AppkitHandwritingCanvasState) -> Unit)? = null,
): AppkitHandwritingCanvasState {
    val scope = rememberCoroutineScope()

    // There are no keys, so the first strokeColor, strokeWidth, onChange, onStrokeUpdate and scope
    // are kept for the life of this composition.
    return remember {
        AppkitHandwritingCanvasState(
            strokeColor = strokeColor,
            strokeWidth = strokeWidth,
            onStrokeStart = onChange,
            onStrokeUpdate = { stateRef ->
                // 200ms 待ってから onStrokeUpdate を呼ぶ。 composition を離れると scope ごと取り消される
                scope.launch {
                    // Each request starts its own coroutine with no debounce, so three quick
                    // updates give three calls, each 200ms after its request. Each call gets the
                    // same state object and sees its contents at that moment.
                    delay(200L)
                    onStrokeUpdate?.invoke(stateRef)
                }
            },
        )
    }
}
