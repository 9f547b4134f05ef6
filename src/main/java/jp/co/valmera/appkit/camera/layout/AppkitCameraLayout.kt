/*
 * Builds the Compose screens of a camera feature as functions on one object: a permission prompt,
 * a crop flow, a dialog, a retake bar, a shutter button and a camera frame with an "analysing"
 * overlay. In the crop flow, TakeClippingPictureLayout shows an AppkitCameraPreview until
 * takePicture returns an image, then shows that image with CropRectangle on top. CropRectangle and
 * its four EdgeHandle children all read and write one shared MutableState<Rect> that the crop flow
 * owns, in the pixel space of the image box. The analyse button passes that rectangle and the box
 * size to the captured image's clip, shows the result as a thumbnail and hands it to the caller's
 * action. The remaining functions are independent and only report clicks through their callbacks.
 */
package jp.co.valmera.appkit.camera.layout

import app.util.SharedCompatBase
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AutoAwesome
import androidx.compose.material.icons.rounded.Bolt
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.FlashOff
import androidx.compose.material.icons.rounded.FlashOn
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView
import image.CapturedImage
import jp.co.valmera.appkit.camera.R
import jp.co.valmera.appkit.camera.view.AppkitCameraPreview
import jp.co.valmera.appkit.compose.AppkitButton
import jp.co.valmera.appkit.compose.AppkitDialog
import jp.co.valmera.appkit.compose.dpToSp
import kotlinx.coroutines.launch
import theme.AppkitPalette
import theme.Spacing

/**
 * カムレイヤ系の View ビルダー
 */
object AppkitCameraLayout {

    /**
     * カメラの利用権限を取得を促すレイアウト
     *
     * @param modifier Modifier
     * @param textColor 文字色
     * @param accentColor ボタンの強調色
     * @param backgroundColor 背景色
     * @param spacedBy 要素の間隔
     */
    @Composable
    fun PermissionLayout(
        modifier: Modifier = Modifier,
        textColor: Color = colorResource(id = R.color.appkit_text_primary),
        accentColor: Color = colorResource(id = R.color.appkit_accent),
        backgroundColor: Color = Color.Black,
        spacedBy: Dp = 24.dp
    ) {
        // The context is captured here because the click lambda below needs it to build and start
        // the settings intent; remember(context) keeps the same lambda across recompositions and
        // rebuilds it only when the context changes.
        val context = LocalContext.current
        // spacedBy with CenterVertically both puts spacedBy between the message and the button and
        // centres the pair as a group on the screen.
        Column(
            modifier.fillMaxSize().background(backgroundColor),
            verticalArrangement = Arrangement.spacedBy(spacedBy, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The message colour is fixed to white whatever textColor is, while textColor and
            // accentColor go to the button's background and content colour below.
            Text(
                "カメラのアクセスを許可しないと、この機能は利用できません",
                modifier = Modifier.padding(horizontal = spacedBy),
                color = Color.White,
                fontSize = dpToSp(AppkitPalette.textSize),
            )
            // The button only opens system settings; nothing here checks the permission again
            // afterwards, so any screen change after a grant must come from the caller.
            AppkitButton.IconText(
                vector = Icons.Rounded.Settings,
                text = stringResource(id = R.string.appkit_settings),
                background = textColor,
                color = accentColor,
                onClick = remember(context) {
                    {
                        // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI opens the
                        // system details page for the app named by that package, where the camera
                        // permission can be switched on.
                        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            data = Uri.parse("package:${context.packageName}")
                        }
                        context.startActivity(intent)
                    }
                }
            )
        }
    }

    /**
     * カムレイヤ上に描画する長方形
     */
    @Composable
    fun CropRectangle(
        rectAnimation: MutableState<Rect>,
        canvasSize: Size
    ) {
        // TopStart alignment makes each handle's offset count from the canvas's top-left corner,
        // the same origin the rectangle's coordinates use.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Canvas(Modifier.fillMaxSize()) {
                // The state is read inside the draw block, so every change a handle makes redraws
                // the outline without waiting for the whole layout to recompose.
                val selection = rectAnimation.value
                drawRect(
                    Color.White,
                    topLeft = selection.topLeft,
                    size = selection.size,
                    style = Stroke(width = 2.dp.toPx()),
                )
            }
            // This snapshot only places the four handles for this composition; the drag callbacks
            // do their own reads.
            val rect = rectAnimation.value
            // The top handle uses only the vertical part of the drag and is clamped to [0,
            // bottom]. For example, with top 100, bottom 300 and a drag of y = -150, top becomes
            // -50 and is clamped to 0.
            EdgeHandle(Offset(rect.center.x, rect.top)) {
                // The state is read again here instead of using rect, because several drag steps
                // can arrive before the next composition hands the handle a new callback.
                val current = rectAnimation.value
                rectAnimation.value = current.copy(top = (current.top + it.y).coerceIn(0f, current.bottom))
            }
            // The bottom edge is clamped to [top, canvas height]. For example, with bottom 300,
            // height 400 and a drag of +150, it becomes 450 and is clamped to 400, so the box
            // cannot leave the image.
            EdgeHandle(Offset(rect.center.x, rect.bottom)) {
                val current = rectAnimation.value
                rectAnimation.value = current.copy(
                    bottom = (current.bottom + it.y).coerceIn(current.top, canvasSize.height)
                )
            }
            // The left handle uses only the horizontal part of the drag and is clamped to [0,
            // right], so left never crosses the right edge.
            EdgeHandle(Offset(rect.left, rect.center.y)) {
                val current = rectAnimation.value
                rectAnimation.value = current.copy(left = (current.left + it.x).coerceIn(0f, current.right))
            }
            // The right edge is clamped to [left, canvas width], the same rule as the bottom edge
            // along the other axis.
            EdgeHandle(Offset(rect.right, rect.center.y)) {
                val current = rectAnimation.value
                rectAnimation.value = current.copy(
                    right = (current.right + it.x).coerceIn(current.left, canvasSize.width)
                )
            }
        }
    }

    /**
     * 辺上のハンドル
     * @param center ハンドルのある辺の中心座標
     * @param onDrag ドラッグ時に呼ばれるコールバック
     */
    @Composable
    fun EdgeHandle(
        center: Offset,
        onDrag: (Offset) -> Unit
    ) {
        // The 30dp box is the touch target, much larger than the dot drawn at its centre, so the
        // edge is easy to grab.
        val size: Dp = 30.dp

        // The density is needed because the centre arrives in pixels while offset takes Dp.
        val density = LocalDensity.current

        // The press flag is kept per handle, so only the handle being held draws its dot larger.
        val isPressing = remember {
            mutableStateOf(false)
        }
        // The drag block below is keyed on Unit, so it calls the callback through this state to
        // reach the latest one, whose bounds follow the canvas size.
        val currentOnDrag by rememberUpdatedState(onDrag)

        // Each axis is shifted back by half the box size so the box's centre lands on the given
        // point. For example, with a centre of (200, 50) px, a 30dp box and density 2, the box is
        // 60px and its corner goes to (170, 20) px, which is (85, 10) dp.
        Box(
            modifier = Modifier
                .size(size)
                .offset(
                    density.run { (center.x - size.toPx() / 2).toDp() },
                    density.run { (center.y - size.toPx() / 2).toDp() },
                )
        ) {
            // ハンドルの表示
            Canvas(
                Modifier.fillMaxSize().pointerInput(Unit) {
                    // This first detector only drives the visual feedback: requireUnconsumed =
                    // false lets it see the down even when the drag detector consumes events, and
                    // the loop waits until no pointer is pressed before clearing the flag.
                    awaitEachGesture {
                        awaitFirstDown(requireUnconsumed = false)
                        isPressing.value = true
                        do {
                            val event = awaitPointerEvent()
                        } while (event.changes.any { it.pressed })
                        isPressing.value = false
                    }
                }.pointerInput(Unit) {
                    // dragAmount is the pixel delta since the previous drag event, which is why
                    // each handle adds it to the current edge instead of setting an absolute
                    // position.
                    detectDragGestures { change, dragAmount ->
                        currentOnDrag(dragAmount)
                        // The change is consumed so that parent pointer handlers do not also act
                        // on this drag.
                        change.consume()
                    }
                }
            ) {
                // The dot's radius is 3dp at rest and 6dp while the handle is pressed.
                val radius: Float = 3.dp.toPx()
                drawCircle(
                    color = Color.White,
                    radius = if (isPressing.value) radius * 2 else radius,
                )
            }
        }
    }

    /**
     * 写真から切り抜きたい部分を選択させるためのView
     *
     * @param activity AppCompatActivity
     * @param cameraGuidance カメラプレビュー上に載せるガイダンスの文字列
     * @param action 解析処理を実行するアクション
     */
    @Composable
    fun TakeClippingPictureLayout(
        activity: AppCompatActivity,
        cameraGuidance: String,
        action: (Bitmap) -> Unit
    ) {
        // This scope belongs to this composition, so the coroutine launched below is cancelled if
        // the layout leaves the composition before the result arrives.
        val scope = rememberCoroutineScope()
        // The preview view is created once and kept across recompositions, and the AndroidView
        // factory returns this same instance. Its coroutine waits for awaitResult and then
        // finishes the activity.
        val cameraPreview = remember {
            AppkitCameraPreview(activity).apply {
                scope.launch {
                    awaitResult()
                    activity.finish()
                }
            }
        }
        // A null value means live preview mode and a non-null value means crop mode. Every branch
        // below switches on this one state.
        val capturedBitmap = remember {
            mutableStateOf<CapturedImage?>(null)
        }
        // The selection is in the pixel coordinates of the image box. CropRectangle writes to it
        // directly while it is dragged.
        val selectionRect = remember {
            mutableStateOf<Rect>(Rect.Zero)
        }
        // The box's pixel size serves two purposes: it bounds the bottom and right handles, and it
        // is passed to clip along with the rectangle.
        val canvasSize = remember {
            mutableStateOf<IntSize>(IntSize.Zero)
        }
        // This holds the latest clipped output, shown as a thumbnail over the image until a retake
        // clears it.
        val resultCapturedBitmap = remember {
            mutableStateOf<Bitmap?>(null)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the preview or the image all the height left after the fixed 100dp
            // button bar.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f),
            ) {
                // When the captured image is set, this branch leaves the composition, which
                // removes the preview view from the screen.
                if (capturedBitmap.value == null) {
                    AndroidView(
                        factory = { cameraPreview },
                        modifier = Modifier.fillMaxWidth().focusProperties {
                            val focusRequester = FocusRequester()
                            this.previous = focusRequester
                            this.next = focusRequester
                        },
                    )
                    // The outer bottom padding comes before the background, so it acts as a margin
                    // under the pill, while the padding after the background is space inside it.
                    // For example, with a Spacing.base of 10, that gives a 2dp margin, 6dp by 2dp
                    // inner padding, a 20dp corner radius and a 9dp font.
                    if (cameraGuidance.isNotEmpty()) {
                        Text(
                            cameraGuidance,
                            modifier = Modifier
                                .padding(bottom = (Spacing.base * 0.2f).dp)
                                .background(Color.Black, shape = RoundedCornerShape((Spacing.base * 2f).dp))
                                .padding(
                                    horizontal = (Spacing.base * 0.6f).dp,
                                    vertical = (Spacing.base * 0.2f).dp
                                )
                                .align(Alignment.BottomCenter)
                            ,
                            color = Color.White,
                            fontSize = dpToSp((Spacing.base * 0.9f).dp),
                        )
                    }
                } else {
                    // The !! cannot fail here because this branch is reached only when the value
                    // is not null. The conversion runs again on each recomposition.
                    val imageBitmap = capturedBitmap.value!!.bitmap.asImageBitmap()
                    // onSizeChanged runs on the first layout and on every size change, and each
                    // run resets the selection to the whole box. A resize therefore discards a
                    // crop the user has dragged, and after a retake it fills the zero rectangle
                    // again.
                    Box(
                        Modifier
                            .fillMaxSize()
                            .onSizeChanged {
                                canvasSize.value = it
                                selectionRect.value = Rect(Offset.Zero, it.toSize())
                            }
                        ,
                    ) {
                        // ContentScale.Crop fills the box and may cut off the image's edges, so
                        // the selection is in box space, not bitmap space, which is why the box
                        // size goes to clip with the rectangle.
                        Image(
                            imageBitmap,
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop,
                        )
                        // The overlay is declared after the image so it draws on top and receives
                        // touches first.
                        CropRectangle(
                            selectionRect,
                            canvasSize.value.toSize()
                        )
                        // The thumbnail is declared last, so it sits in the bottom-end corner
                        // above both the image and the crop outline.
                        if (resultCapturedBitmap.value != null) {
                            val resultImageBitmap = resultCapturedBitmap.value!!.asImageBitmap()
                            Image(
                                resultImageBitmap,
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.BottomEnd),
                                contentScale = ContentScale.Fit,
                            )
                        }
                    }
                }
            }
            // The same 100dp sets the bar height that the weighted area above gives way to.
            val takePictureButtonSize = 100.dp
            Box(
                Modifier.fillMaxWidth().height(takePictureButtonSize),
                contentAlignment = Alignment.Center,
            ) {
                // The bar mirrors the top area's mode: a shutter button in preview mode, and
                // retake and analyse buttons in crop mode.
                if (capturedBitmap.value == null) {
                    TakePictureButton(
                        onClick = remember(cameraPreview) {
                            {
                                // The callback writes the image into state, and the next
                                // composition switches both the top area and this bar into crop
                                // mode.
                                cameraPreview.takePicture { capturedBitmap.value = it }
                            }
                        }
                    )
                } else {
                    Row(
                        Modifier,
                        horizontalArrangement = Arrangement.spacedBy((Spacing.base * 0.4f).dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        AppkitButton.IconText(
                            vector = Icons.Rounded.PhotoCamera,
                            text = stringResource(R.string.appkit_retake_picture),
                            background = Color.Black,
                            color = Color.White,
                            onClick = remember {
                                {
                                    // All four values are cleared together so the next capture
                                    // starts from a zero rectangle, which the next onSizeChanged
                                    // then fills, with no result from the last photo over it.
                                    selectionRect.value = Rect.Zero
                                    capturedBitmap.value = null
                                    canvasSize.value = IntSize.Zero
                                    resultCapturedBitmap.value = null
                                }
                            },
                        )
                        // Analyse can be pressed again after moving the handles, and each press
                        // clips again and replaces the thumbnail.
                        AppkitButton.IconText(
                            vector = Icons.Rounded.AutoAwesome,
                            text = "解析する",
                            background = Color.White,
                            color = Color(0xff0275fbL),
                            onClick = remember(action) {
                                {
                                    // ?.let turns the click into a no-op if no image is held.
                                    capturedBitmap.value?.let { image ->
                                        // 選択範囲で切り抜いた画像を解析に渡す
                                        val clipped = image.clip(selectionRect.value, canvasSize.value)
                                        // The thumbnail state is set before action runs, and
                                        // action is called directly inside the click handler, so
                                        // any slow work inside it runs on the calling thread.
                                        resultCapturedBitmap.value = clipped
                                        action(clipped)
                                    }
                                }
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * カスタムダイアログを作る
     *
     * @param visible ダイアログの表示状態
     * @param onDismiss 閉じられた時のコールバック
     * @param onDetermine 決定された時のコールバック
     */
    @Composable
    fun Dialog(
        visible: MutableState<Boolean>,
        onDismiss: () -> Unit,
        onDetermine: () -> Unit
    ) {
        // A dismiss request from the dialog only hides it through the shared flag; neither
        // onDismiss nor onDetermine runs on that path.
        val onDismissRequest = remember(visible) { { visible.value = false } }
        AppkitDialog.CustomDialog(
            onDismiss = onDismissRequest,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy((Spacing.base * 0.4f).dp),
            ) {
                // The close icon hides the dialog first and then calls onDismiss, so the callback
                // already sees visible as false.
                Icon(
                    Icons.Rounded.Close,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        visible.value = false
                        onDismiss()
                    },
                )
                // The check icon follows the same order: it hides the dialog, then calls
                // onDetermine.
                Icon(
                    Icons.Rounded.Check,
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        visible.value = false
                        onDetermine()
                    },
                )
            }
        }
    }

    /**
     * 撮り直しボタンを置くバー
     *
     * @param iconTextBackgroundColor ボタンの色
     * @param textColor ボタンの文字色
     * @param backgroundColor バーの背景色
     * @param onRetake 撮り直し時に呼ばれるコールバック
     */
    @Composable
    fun RetakeBar(
        iconTextBackgroundColor: Color,
        textColor: Color,
        backgroundColor: Color,
        onRetake: () -> Unit
    ) {
        // The padding comes after the background, so the coloured bar includes the vertical space
        // around the button.
        Box(
            Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(vertical = (Spacing.base * 0.4f).dp),
            contentAlignment = Alignment.Center,
        ) {
            // The click lambda is not remembered, so a new one is built on each recomposition.
            // Each click calls SharedCompatBase.logScreenView with a fixed path and then calls
            // onRetake.
            AppkitButton.IconText(
                vector = Icons.Rounded.PhotoCamera,
                text = stringResource(R.string.appkit_retake_picture),
                background = iconTextBackgroundColor,
                color = textColor,
                onClick = {
                    SharedCompatBase.logScreenView("ss/function/camera/onRetakePicture")
                    onRetake()
                },
            )
        }
    }

    /**
     * 撮影ボタン
     *
     * @param onClick クリック時に呼ばれるイベント
     */
    @Composable
    fun TakePictureButton(
        onClick: () -> Unit
    ) {
        // The three circles below are 80, 72 and 64 dp across, which gives a 4dp white outer ring,
        // a 4dp black ring and a white centre.
        val size: Dp = 80.dp
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // The pressed state comes from the same interaction source the clickable uses, so the
        // button grows to 1.1 while held and animates back when released.
        val isPressed = interactionSource.collectIsPressedAsState()
        val scale by animateFloatAsState(
            targetValue = if (isPressed.value) 1.1f else 1.0f,
            label = "takePictureScale"
        )
        // graphicsLayer scales only the drawing, not the layout size. indication = null removes
        // the ripple, leaving the scale as the only press feedback.
        Box(
            modifier = Modifier.size(size)
                .graphicsLayer(
                    scaleX = scale,
                    scaleY = scale
                )
                .clickable(
                    indication = null,
                    onClick = onClick,
                    interactionSource = interactionSource
                )
            ,
            contentAlignment = Alignment.Center,
        ) {
            // The canvases are drawn in list order, each centred by the box, so each smaller
            // circle covers the middle of the one before it.
            listOf(
                Color.White to 1.0f,
                Color.Black to 0.9f,
                Color.White to 0.8f
            ).forEach {
                Canvas(modifier = Modifier.size(size * it.second)) {
                    drawCircle(color = it.first)
                }
            }
        }
    }

    /**
     * 解析中の表示を重ねられるカメラ画面のレイアウト
     *
     * @param flash フラッシュ
     * @param cameraGuidance カメラプレビュー上に載せるガイダンスの文字列
     * @param isAnalyzing 解析中
     * @param onClickFlash フラッシュボタンが押された時のコールバック
     * @param onBack 完全キャンセル
     * @param content カメラプレビュー部分の中身
     */
    @Composable
    fun AnalyzingLayout(
        flash: String?,
        cameraGuidance: String?,
        isAnalyzing: Boolean,
        onClickFlash: () -> Unit,
        onBack: () -> Unit,
        content: @Composable BoxWithConstraintsScope.() -> Unit
    ) {
        // BoxWithConstraints supplies the minWidth that decides the bottom button widths, and it
        // lets the analysing overlay stack above the column.
        BoxWithConstraints {
            // The blur covers the whole column. The overlay is a sibling declared after the
            // column, so its label is drawn sharp and on top.
            val modifier = if (!isAnalyzing) Modifier else Modifier.blur(radius = 4.dp)
            Column(
                modifier = modifier.fillMaxSize().background(Color.Black),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // When analysing, this area is also drawn at half opacity, on top of the blur.
                Box(
                    modifier = Modifier.fillMaxWidth().weight(1.0f).background(Color.Black)
                    .let { if (isAnalyzing) {
                        it.alpha(0.5f)
                    } else {
                        it
                    }},
                ) {
                    // content receives the outer BoxWithConstraints scope, so the constraints it
                    // reads are those of the whole screen, not of this inner box.
                    content(this@BoxWithConstraints)
                    // A null or empty guidance string shows no label.
                    if (cameraGuidance?.isNotEmpty() == true) {
                        Text(
                            cameraGuidance,
                            modifier = Modifier
                                .padding(bottom = (Spacing.base * 0.2f).dp)
                                .background(Color.Black, shape = RoundedCornerShape((Spacing.base * 2f).dp))
                                .padding(
                                    horizontal = (Spacing.base * 0.6f).dp,
                                    vertical = (Spacing.base * 0.2f).dp
                                )
                                .align(Alignment.BottomCenter)
                            ,
                            color = Color.White,
                        )
                    }
                }
                Row(
                    modifier = Modifier
                        .background(Color.Black)
                        .fillMaxWidth()
                        .padding(vertical = (Spacing.base * 2).dp)
                        .let { if (isAnalyzing) {
                                it.alpha(0.5f)
                            } else {
                                it
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    val boxSize = 100.dp
                    Box(
                        modifier = Modifier.let { if (this@BoxWithConstraints.minWidth > (boxSize * 2)) {
                                it.width(boxSize)
                            } else {
                                it.fillMaxWidth()
                            }
                        },
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "戻る",
                            modifier = Modifier
                                .clickable(onClick = onBack)
                                .padding(8.dp)
                            ,
                            style = TextStyle(
                                color = Color.White,
                                fontSize = 18.sp,
                            )
                        )
                    }
                    // Only the on, off and auto flash mode strings get an icon. Any other value,
                    // including null, leaves the cell empty, but the cell still takes up its
                    // width.
                    val flashIcon = when (flash) {
                        Camera.Parameters.FLASH_MODE_ON -> Icons.Rounded.FlashOn
                        Camera.Parameters.FLASH_MODE_OFF -> Icons.Rounded.FlashOff
                        Camera.Parameters.FLASH_MODE_AUTO -> Icons.Rounded.Bolt
                        else -> null
                    }
                    Box(
                        modifier = Modifier.let { if (this@BoxWithConstraints.minWidth > (boxSize * 2)) {
                                it.width(boxSize)
                            } else {
                                it.fillMaxWidth()
                            }
                        },
                        contentAlignment = Alignment.Center,
                    ) {
                        if (flashIcon != null) {
                            Icon(
                                flashIcon,
                                contentDescription = null,
                                modifier = Modifier
                                    .clickable(onClick = onClickFlash)
                                    .background(Color.DarkGray, shape = CircleShape)
                                    .padding(8.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
            }
            // The overlay is shown only while analysing and fills the whole box, centring a white
            // rounded card over the blurred content.
            if (isAnalyzing) {
                Box(
                    Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        Modifier
                            .background(
                                Color.White,
                                shape = RoundedCornerShape((Spacing.base * 3).dp),
                            )
                            .padding((Spacing.base * 2).dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label size works out to 18sp × 1.5 = 27sp.
                        Text(
                            "解析中",
                            style = TextStyle(
                                color = Color.Black,
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp * 1.5f,
                            ),
                        )
                    }
                }
            }
        }
    }

}
