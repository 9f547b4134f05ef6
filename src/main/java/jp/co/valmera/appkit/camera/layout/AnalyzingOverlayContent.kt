/*
 * Draws the camera screen's analysis overlay or forwards a context-menu call, depending on the
 * constructor used. Each instance stores its constructor arguments, and Compose later calls invoke
 * with a scope, the current composer and the change flags. Mode 0 draws a black screen: the
 * caller's content sits at the bottom of a top box, and below it is either a spinner with a
 * message or a results button, dialog and note. Mode 1 passes its stored values and the three
 * invoke arguments to ContextMenuScope.a. The first, second and third fields mean different things
 * in each mode, so only the constructor that set the mode decides which casts succeed.
 */
package jp.co.valmera.appkit.camera.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Assignment
import androidx.compose.material3.fb
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import dimens.AppkitDimens
import jp.co.valmera.appkit.camera.R
import jp.co.valmera.appkit.compose.AppkitComposables
import jp.co.valmera.appkit.compose.dpToSp

/**
 * first, second and third are typed Any? because mode 1 keeps the label, scope and modifier in
 * them, while mode 0 keeps the message, note and dialog action.
 */
class AnalyzingOverlayContent private constructor(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val flag: Boolean,
    val content: Function3<*, *, *, *>,
    val onClick: Function0<*>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Sets mode 1, so invoke forwards these stored arguments together with the context menu colors
     * it receives.
     */
    constructor(
        label: Function2<*, *, *>,
        scope: ContextMenuScope,
        modifier: Modifier,
        flag: Boolean,
        content: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) : this(1, label, scope, modifier, flag, content, onClick)

    /**
     * Sets mode 0; note goes to second and onDialogAction to third, which is not the order of the
     * parameters.
     */
    constructor(
        content: Function3<*, *, *, *>,
        message: String,
        flag: Boolean,
        onClick: Function0<*>,
        onDialogAction: Function0<*>,
        note: String,
    ) : this(0, message, second = note, third = onDialogAction, flag = flag, content = content, onClick = onClick)

    /**
     * Body used in mode 0; its casts hold only for instances built by the message/note
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    private val analyzingLayout: @Composable BoxWithConstraintsScope.() -> Unit = {
        val message = first as String
        val note = second as String
        val onDialogAction = third as Function0<*>
        val rowHeight = max(316.dp, maxHeight * 0.5f)
        Column(
            modifier = Modifier.fillMaxSize().background(Color.Black),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The top box is at least 316dp tall and grows to half the available height: with
            // maxHeight 800dp it is 400dp, with 500dp it stays 316dp.
            Box(
                modifier = Modifier.fillMaxWidth().height(rowHeight),
                contentAlignment = Alignment.BottomCenter
            ) {
                (content as Function3<BoxScope, Composer, Int, Unit>).invoke(this, currentComposer, 6)
            }
            // weight(1f) gives this box all the height left under the top box, so the status below
            // is centered in that remaining space.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty message selects the results branch; any non-empty message shows the
                    // spinner and that text.
                    if (message.isEmpty()) {
                        // Remembered across recompositions and starting false; the click handler
                        // and the dialog share this state.
                        val dialogVisible = remember {
                            mutableStateOf(false)
                        }
                        AppkitComposables.AppkitButton(
                            null,
                            Icons.AutoMirrored.Rounded.Assignment,
                            stringResource(R.string.appkit_show_analysis_results),
                            colorResource(R.color.appkit_text_accent),
                            0.0f,
                            colorResource(R.color.appkit_accent),
                            remember(flag, onClick) {
                                // The click handler is rebuilt only when flag or onClick changes,
                                // and it receives the same dialogVisible state.
                                fb(flag, onClick, dialogVisible, 2)
                            }
                        )

                        // The dialog is in the composition only while dialogVisible is true; it
                        // gets that state so it can change it.
                        if (dialogVisible.value) {
                            ResultDialogs.ResultDialog(dialogVisible, onDialogAction, onClick)
                        }

                        // AppkitDimens.spacing sets both the padding and the font size, so the
                        // note scales with that one dimension.
                        if (note.isNotEmpty()) {
                            Text(
                                text = note,
                                modifier = Modifier.padding(AppkitDimens.spacing),
                                color = Color.White,
                                fontSize = dpToSp(AppkitDimens.spacing)
                            )
                        }
                    } else {
                        // The 4dp padding sits inside the 40dp size, which leaves a 32dp ring.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(40.dp)
                                .padding(4.dp),
                            color = Color.White,
                            strokeWidth = 3.dp
                        )
                        Text(
                            text = message,
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                            color = Color.White,
                            fontSize = dpToSp(AppkitDimens.spacing)
                        )
                    }
                }
            }
        }
    }

    /**
     * p1 must be the scope, p2 the composer and p3 the change flags; any other types throw
     * ClassCastException at the casts.
     */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return if (mode == 0) {
            // A composable lambda is compiled to a function taking the composer and the change flags.
            (analyzingLayout as Function3<BoxWithConstraintsScope, Composer, Int, Unit>)
                .invoke(p1 as BoxWithConstraintsScope, p2 as Composer, p3 as Int)
            // Mode 0 always returns Unit, whatever the layout call produced.
            Unit
        } else {
            // Any mode other than 0 takes this path, and the stored values come before the colors,
            // composer and flags.
            ContextMenuScope.a(
                first as Function2<*, *, *>,
                second as ContextMenuScope,
                third as Modifier,
                flag,
                content,
                onClick,
                p1 as ContextMenuColors,
                p2 as Composer,
                p3 as Int
            )
        }
    }
}
