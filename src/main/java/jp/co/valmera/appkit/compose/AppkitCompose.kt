/*
 * Draws a segmented control: a bordered, rounded row of equal-width text items. The item at
 * selectedIndex is highlighted, and a tap reports both the current selection and the tapped index.
 * Helper functions convert Dp or raw Float dp values to sp through the current LocalDensity, so
 * the segment text follows the display density and ignores the user's font scale.
 */
package jp.co.valmera.appkit.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import theme.AppkitShapes

/**
 * セグメント
 *
 * @param modifier Modifier
 * @param items 内容
 * @param selectedIndex 選択されているIndex
 * @param fontSize フォントサイズ
 * @param fontWeight フォントウェイト
 * @param unselectedTextColor 選択されていないテキストカラー
 * @param selectedTextColor 選択されているテキストカラー
 * @param selectedBackground 選択されている背景色
 * @param backgroundColor 背景色
 * @param borderColor 枠の色
 * @param onItemClick アイテムクリック
 */
@Composable
fun AppkitSegmented(
    modifier: Modifier,
    items: ArrayList<String>,
    selectedIndex: Int,
    fontSize: Dp = (AppkitShapes.baseFontSize * 0.9f).dp,
    fontWeight: FontWeight = FontWeight.Normal,
    unselectedTextColor: Color,
    selectedTextColor: Color = Color.White,
    selectedBackground: Color,
    backgroundColor: Color,
    borderColor: Color = Color.White,
    onItemClick: (selectedIndex: Int, index: Int) -> Unit
) {
    // The corner radius equals the font size; with the default that is 0.9 × baseFontSize dp.
    val segmentedShape = RoundedCornerShape(fontSize)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Border comes before the 1 dp padding, so the background is inset inside the border and
        // does not cover it.
        Row(
            modifier = Modifier
                .border(1.dp, borderColor, segmentedShape)
                .padding(1.dp)
                .background(backgroundColor, segmentedShape),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An out-of-range selectedIndex highlights no item, and an empty list draws only the
            // empty bordered row.
            items.forEachIndexed { index, item ->
                val textColor = if (selectedIndex == index) selectedTextColor else unselectedTextColor
                val background = if (selectedIndex == index) selectedBackground else Color.Transparent
                // Keyed on the callback, the selection and the index, so the click lambda is
                // rebuilt only when one of them changes.
                val clickAction = remember(onItemClick, selectedIndex, index) { { onItemClick(selectedIndex, index) } }

                // Weight 1f gives every segment an equal share of the width. Vertical padding is
                // 0.3 × fontSize; an 18 dp font gives 5.4 dp above and below.
                Text(
                    text = item,
                    modifier = Modifier
                        .weight(1f)
                        .background(background, segmentedShape)
                        .clip(segmentedShape)
                        .clickable(onClick = clickAction)
                        .padding(vertical = 0.3f * fontSize),
                    fontSize = fontSize.dpToSp(),
                    fontWeight = fontWeight,
                    color = textColor,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * DpをSpに変換する
 *
 * @return sp
 */
@Composable
fun Dp.dpToSp(): TextUnit = LocalDensity.current.run { this@dpToSp.toSp() }

/**
 * Property form of dpToSp(). Density.toSp divides by the font scale, so 16.dp at a font scale of
 * 1.5 gives about 10.67.sp, which renders at 16 dp.
 */
val Dp.dpToSp: TextUnit
    @Composable get() = dpToSp()

/**
 * Dp is an inline Float, so this overload and the Float one would share one JVM signature without
 * separate JvmNames.
 */
@Composable
@JvmName("dpValueToSp")
fun dpToSp(dp: Dp): TextUnit = dp.dpToSp()

/**
 * The number is read as dp; dpToSp(12f) equals 12.dp.dpToSp().
 */
@Composable
@JvmName("floatValueToSp")
fun dpToSp(dp: Float): TextUnit = dp.dp.dpToSp()

/**
 * The receiver is a count of dp, converted through the Dp extension.
 */
@Composable
fun Float.dpToSp(): TextUnit = dp.dpToSp()
