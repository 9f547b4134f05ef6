/*
 * Shared Compose building blocks for dictionary list screens: tinted 24 dp icons, a thin divider,
 * a section header and a swipe-to-delete row wrapper. Every icon helper passes through IconImage,
 * so size and the missing content description are set in one place. Default colors come from
 * appkit color resources read during composition. The swipe wrapper keeps a remembered swipe
 * fraction that its background lambda writes and its confirm callback reads.
 */
package jp.co.valmera.dictionary.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.rounded.VolumeUp
import androidx.compose.material.icons.rounded.Bookmarks
import androidx.compose.material.icons.rounded.MailOutline
import androidx.compose.material.icons.rounded.PhotoCamera
import androidx.compose.material.icons.rounded.TravelExplore
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppkitTheme
import jp.co.valmera.appkit.R
import jp.co.valmera.appkit.compose.dpToSp
import jp.co.valmera.appkit.services.AppkitDelayedExecutor

object DictionaryList {
    /**
     * 右矢印のアイコン
     */
    @Composable
    fun ArrowImage(tint: Color) {
        IconImage(
            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowRight,
            tint = tint
        )
    }

    /**
     * ブックマークのアイコン
     */
    @Composable
    fun BookmarkImage(tint: Color = colorResource(R.color.appkit_text_primary)) {
        IconImage(
            imageVector = Icons.Rounded.Bookmarks,
            tint = tint
        )
    }

    /**
     * カメラのアイコン
     */
    @Composable
    fun CameraImage(tint: Color = colorResource(R.color.appkit_text_primary)) {
        IconImage(
            imageVector = Icons.Rounded.PhotoCamera,
            tint = tint
        )
    }

    /**
     * リスト要素間の境界線
     */
    @Composable
    fun Divider(modifier: Modifier = Modifier) {
        val color = colorResource(R.color.appkit_list_divider)
        // This resolves to the Material Divider, because only that overload takes a color;
        // fillMaxWidth and the 0.8 dp height are appended after the caller's modifier.
        Divider(
            modifier = modifier
                .fillMaxWidth()
                .height(0.8.dp),
            color = color
        )
    }

    /**
     * 各項目のアイコン
     */
    @Composable
    fun IconImage(imageVector: ImageVector, tint: Color) {
        // With contentDescription null, accessibility services treat every icon from this object
        // as decorative.
        Icon(
            imageVector = imageVector,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = tint
        )
    }

    /**
     * メールのアイコン
     */
    @Composable
    fun MailImage(tint: Color) {
        IconImage(
            imageVector = Icons.Rounded.MailOutline,
            tint = tint
        )
    }

    /**
     * リストのセクション
     */
    @Composable
    fun SectionLayout(
        title: String,
        textColor: Color = colorResource(R.color.appkit_list_section_text),
        backgroundColor: Color = colorResource(R.color.appkit_list_section_background)
    ) {
        // An empty title still emits a zero-size Box, so no header band is drawn and no space is
        // taken.
        if (title.isEmpty()) {
            Box(modifier = Modifier.size(0.dp))
        } else {
            val size = dpToSp(AppkitTheme.fontSizeDp())
            Text(
                text = title,
                color = textColor,
                fontSize = size,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(backgroundColor)
                    .padding(top = 2.dp, bottom = 4.dp)
            )
        }
    }

    /**
     * スワイプで削除のレイアウト
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SwipeToDismiss(
        modifier: Modifier,
        onDelete: () -> Unit,
        dismissContent: @Composable RowScope.() -> Unit
    ) {
        // Holds the latest swipe progress written by the background lambda below;
        // confirmStateChange reads it because that callback receives only the target value, not
        // the distance swiped.
        val currentFraction = remember { mutableFloatStateOf(0f) }
        val dismissState = rememberDismissState(
            confirmStateChange = { dismissValue ->
                if (dismissValue == DismissValue.DismissedToStart) {
                    // 70%以上スワイプしたら削除
                    if (currentFraction.floatValue in 0.7f..1f) {
                        // onDelete is handed to AppkitDelayedExecutor.postDelayed with 100 rather
                        // than called inside the callback, and returning true lets the row settle
                        // as dismissed. For example, a release at fraction 0.82 passes the range
                        // check, while 0.65 returns false and the row springs back.
                        AppkitDelayedExecutor.postDelayed(100) {
                            onDelete()
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    // Any target other than DismissedToStart is refused, matching the single
                    // EndToStart direction given to the Material component.
                    false
                }
            }
        )

        val defColor = colorResource(R.color.appkit_background)
        // Starts at the theme background; the background lambda switches it between red and
        // defColor as the drag crosses 0.7.
        val backgroundColor = remember { mutableStateOf(defColor) }

        // This resolves to the Material SwipeToDismiss, since this object's overload has no state
        // or directions parameters. Its 0.7 fractional threshold equals the bound checked in
        // confirmStateChange, so the snap point and the delete decision agree.
        SwipeToDismiss(
            state = dismissState,
            modifier = modifier
                .background(Color.White),
            directions = setOf(DismissDirection.EndToStart),
            dismissThresholds = { FractionalThreshold(0.7f) },
            background = {
                val boxModifier = Modifier
                    .fillMaxSize()
                    .background(backgroundColor.value)
                Box(modifier = boxModifier) {
                    // This runs while the background composes, and it recomposes as progress
                    // changes, which keeps currentFraction current for the confirm callback.
                    currentFraction.floatValue = dismissState.progress.fraction
                    // The background is red only while the swipe targets DismissedToStart and has
                    // passed 0.7. A fraction of 0.5 keeps defColor, and 0.75 turns it red.
                    backgroundColor.value =
                        if (dismissState.targetValue == DismissValue.DismissedToStart && currentFraction.floatValue in 0.7f..1f)
                            Color.Red else defColor
                }
            },
            dismissContent = dismissContent
        )
    }

    /**
     * 音声再生のアイコン
     */
    @Composable
    fun VoiceImage(tint: Color = colorResource(R.color.appkit_text_primary)) {
        IconImage(
            imageVector = Icons.AutoMirrored.Rounded.VolumeUp,
            tint = tint
        )
    }

    @Composable
    fun WebImage(tint: Color) {
        // WebImage is the same decorative 24 dp icon, but its tint has no default and must be
        // passed.
        IconImage(
            imageVector = Icons.Rounded.TravelExplore,
            tint = tint
        )
    }
}
