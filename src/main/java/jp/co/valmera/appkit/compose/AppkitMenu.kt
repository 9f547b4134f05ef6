/*
 * Shows a list of menu items in a modal dialog, driven by a Boolean state flag that the caller
 * owns. showMenu reads that flag and an inquiry flag and shows the menu dialog, the inquiry
 * dialog, or both. showDialog draws each item with menuItemLayout. A tap on an item, or a dismiss
 * request, sets the flag back to false.
 */
package jp.co.valmera.appkit.compose

import android.os.Handler
import android.os.Looper
import androidx.compose.animation.animateContentSize
import app.util.SharedCompatBase
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import theme.AppkitShapes

/**
 * Holds no state; every value it uses comes from the MutableState arguments passed in.
 */
object AppkitMenu {
    @Composable
    fun showDialog(isShown: MutableState<Boolean>, items: List<AppkitMenuItem>,color :Color = Color(0xFF027AFE)) {//アラートダイアログ関数
        val dialogShape = RoundedCornerShape(12.dp) // ダイアログの角丸の形状
        // Back or an outside tap only clears the flag; the dialog closes once the caller
        // recomposes without calling showDialog.
        Dialog(onDismissRequest = {
            isShown.value = false
        }) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .clip(dialogShape)
                .background(Color.White)
                .animateContentSize()) {
                // A divider goes above every item, including the first, so the list has a rule
                // along its top edge; an empty list gives an empty white column.
                items.forEach { item ->
                    val label = if(item.label.isEmpty()) {
                        stringResource(id = item.labelRes)
                    } else item.label
                    Divider(
                        color = Color(0xffe0e0e0), thickness = 1.dp, modifier = Modifier.padding(
                            horizontal = 0.dp, vertical = 0.dp
                        )
                    )
                    // A tap hides the menu first and logs the resolved label; the item's action runs
                    // 400 ms later on the main thread, and the post can't be cancelled.
                    menuItemLayout(item, color = color) {
                        isShown.value = false
                        // For example, an item whose label resolves to "Help" logs
                        // "ss/function/menu/Help".
                        SharedCompatBase.logScreenView("ss/function/menu/$label")
                        Handler(Looper.getMainLooper()).postDelayed({ item.action.invoke() }, 400L)
                    }
                }
            }
        }
    }

    // The color argument is not used; the menu always uses its own color.
    @Composable
    fun showMenu(menuState: MutableState<Boolean>, inquiryState: MutableState<Boolean>, items: List<AppkitMenuItem>, color: Color = Color(0xFF027AFE)) {
        val c = Color(0xFF027AFE)
        // The two flags are checked on their own, so the menu and the inquiry dialog can be on
        // screen together.
        if (menuState.value) {
            showDialog(menuState, items,c)
        }
        if (inquiryState.value) {
            AppkitDialog.Inquiry(inquiryState)
        }
    }


    /**
     * A null fontWeight leaves Text at its default weight.
     */
    @Composable
    fun menuItemLayout(
        item: AppkitMenuItem,
        fontWeight: FontWeight? = null,
        color: Color,
        onClick: () -> Unit
    ) {
        Box(
            modifier = Modifier
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // This uses the same label fallback as showDialog, so the shown text matches the
            // logged one.
            val label = item.label.ifEmpty { stringResource(item.labelRes) }
            Text(
                text = label,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = AppkitShapes.textSize * 0.7f),
                fontSize = dpToSp(AppkitShapes.textSize),
                fontWeight = fontWeight,
                textAlign = TextAlign.Center,
                color = color,
            )
        }
    }
}
