/*
 * Provides the shared Compose buttons: icon-only boxes, text pills and icon-plus-text pills, with
 * every tap routed through a debounced clickable. Each composable derives its shape, paddings and
 * font size from one size value, then chains clip, clickable and background so the press
 * indication follows the shape. safeClickable keeps an enabled flag per call site. SafeClickAction
 * runs the callback, clears that flag and starts a coroutine that sets it again after
 * DefaultConst.BUTTON_CLICK_DURATION_MS, so taps inside that window are dropped.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import jp.co.valmera.appkit.R
import theme.AppkitShapes
import theme.DefaultConst

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object AppkitButton {

    /**
     * 連打防止付きのclickable
     */
    @Composable
    internal fun safeClickable(onClick: () -> Unit): Modifier {
        // enabledのようなフラグを使って、onClick処理を傍受する
        val isEnable = remember { mutableStateOf(true) }

        // The re-enable coroutine runs in this composition-bound scope, so it is cancelled when
        // the button leaves composition.
        val coroutineScope = rememberCoroutineScope()

        // Keyed on onClick and the scope, so a new callback lambda gets a fresh action while still
        // sharing the same remembered isEnable flag.
        val safeOnClick = remember(onClick, coroutineScope) {
            SafeClickAction(onClick, coroutineScope, isEnable)
        }
        // A fresh Modifier is returned, and callers attach it with then() at the point in their
        // chain where clicks should be handled.
        return Modifier.clickable(onClick = safeOnClick)
    }


    @Composable
    fun CardClose(modifier: Modifier, onClick: () -> Unit) {
        // Icon and box share the same 30dp size, so the gray cancel icon fills the whole
        // transparent circle.
        val size = 30.dp
        Image(
            modifier = modifier,
            vector = Icons.Rounded.Cancel,
            iconSize = size,
            tint = Color.Gray,
            boxSize = size,
            onClick = onClick
        )
    }

    @Composable
    fun HandwritingClear(color: Color = colorResource(R.color.appkit_primary), onClick: () -> Unit) {
        // Resolves to this object's Image: a 36dp eraser icon in the default 40dp circle, tinted
        // white over the given color.
        Image(
            painter = painterResource(R.drawable.appkit_ic_eraser_36),
            iconSize = 36.dp,
            background = color,
            onClick = onClick
        )
    }

    @Composable
    fun HandwritingUndo(color: Color = colorResource(R.color.appkit_primary), onClick: () -> Unit) {
        Image(
            vector = Icons.AutoMirrored.Rounded.Undo,
            iconSize = 24.dp,
            background = color,
            onClick = onClick
        )
    }

    @Composable
    fun IconText(modifier: Modifier = Modifier, vector: ImageVector?, text: String, color: Color = Color.White, size: Dp = AppkitShapes.buttonSize, background: Color, onClick: () -> Unit) {
        // The corner radius is twice the size, and RoundedCornerShape clamps it to half the
        // height, which gives full pill ends. For example, size 20dp gives 40dp corners, 22dp
        // horizontal padding and 6dp vertical padding.
        val shape = RoundedCornerShape(2f * size)
        Row(
            modifier = modifier
                .clip(shape)
                .then(safeClickable(onClick))
                .background(background, shape)
                .padding(
                    horizontal = 1.1f * size,
                    vertical = 0.3f * size
                )
                ,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null vector only the label is drawn. When a vector is given, the icon is 1.25
            // times the size (25dp for 20dp) with a 0.1 times gap (2dp) before the text.
            if (vector != null) {
                Icon(
                    imageVector = vector,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = 0.1f * size)
                        .size(1.25f * size),
                    tint = color,
                )
            }
            // The named arguments fontSize and fontWeight do not match this object's Text, so this
            // call resolves to the Material Text.
            Text(
                text = text,
                color = color,
                fontSize = size.dpToSp,
                fontWeight = FontWeight.Bold,
            )
        }
    }

    @Composable
    fun Image(modifier: Modifier = Modifier, vector: ImageVector? = null, painter: Painter? = null, iconSize: Dp = 24.dp, tint: Color = Color.White, boxSize: Dp = 40.dp, background: Color = Color.Transparent, shape: Shape = CircleShape, onClick: () -> Unit) {
        // Clip and background come before the clickable, so the ripple is limited to the shape,
        // and the whole boxSize area takes taps.
        Box(
            modifier = modifier
                .size(boxSize)
                .clip(shape)
                .background(background, shape)
                .then(safeClickable(onClick))
            ,
            contentAlignment = Alignment.Center
        ) {
            // A vector takes priority when both vector and painter are set. If both are null, the
            // box is empty but still clickable.
            when {
                vector != null ->
                    Icon(
                        imageVector = vector,
                        contentDescription = null,
                        modifier = Modifier
                            .size(iconSize),
                        tint = tint,
                    )
                painter != null ->
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(iconSize),
                        tint = tint
                    )
            }

        }
    }

    @Composable
    fun Text(modifier: Modifier = Modifier, text: String, color: Color = Color.White, size: Dp, background: Color, onClick: () -> Unit) {
        // Here the radius equals the size rather than twice it, so corners are round but not
        // pill-shaped unless the height is at most twice the size.
        val shape = RoundedCornerShape(size)
        // This is not a recursive call: fontSize and textAlign are not parameters of this
        // function, so it resolves to the Material Text.
        Text(
            modifier = modifier
                .clip(shape)
                .then(safeClickable(onClick))
                .background(background,  shape)
                .padding(
                    horizontal = 1.1f * size,
                    vertical = 0.3f * size
                )
            ,
            text = text,
            color = color,
            fontSize = size.dpToSp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }



    // クリックを傍受するクラス
    private class SafeClickAction(private val onClick: () -> Unit, private val coroutineScope: CoroutineScope, private val isEnable: MutableState<Boolean>): () -> Unit {
        override fun invoke() {
            // Clicks that arrive while the flag is false are silently ignored. Nothing is queued.
            if (isEnable.value) {
                onClick()
                // The flag is cleared only after onClick returns, so a callback that recomposes
                // still sees the button as enabled during its own run.
                isEnable.value = false
                // Each accepted click launches exactly one timer, because further clicks are
                // rejected until this coroutine sets the flag back to true.
                coroutineScope.launch {
                    delay(DefaultConst.BUTTON_CLICK_DURATION_MS)
                    isEnable.value = true
                }
            }
        }
    }

}
