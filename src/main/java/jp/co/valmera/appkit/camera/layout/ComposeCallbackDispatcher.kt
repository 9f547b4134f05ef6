/*
 * Lets one Function1 type serve as many unrelated callbacks by pairing a target with a numeric
 * code. invoke picks a branch by that code, casts target and p1 to the types the branch expects,
 * and returns that branch's result. The branches cover Compose drawing and gesture callbacks,
 * factories for Android views, a comparison of dictionary records and steps that build serializer
 * descriptors. A wrong pairing of code and target fails with ClassCastException only when the
 * callback runs.
 */
package jp.co.valmera.appkit.camera.layout

import android.content.Context
import android.text.TextUtils
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import java.text.SimpleDateFormat
import jp.co.valmera.appkit.camera.view.AppkitCameraPreview
import jp.co.valmera.appkit.handwriting.compose.AppkitHandwritingCanvasState
import jp.co.valmera.appkit.handwriting.compose.drawHandwriting
import jp.co.valmera.appkit.handwriting.layout.AppkitHandwritingLayout
import jp.co.valmera.dictionary.quick.layout.KoJaItem
import jp.co.valmera.dictionary.quick.layout.ZhJaItem
import jp.co.valmera.dictionary.screen.WebPageScreen
import jp.co.valmera.dictionary.service.DictionaryRecord
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import markup.MarkupTextView
import p8.i_2
import r8.p1_2
import r8.q1
import r8.z0_2

/**
 * arity is only a branch selector; every value outside 0 to 14 falls through to the context-menu
 * branch.
 */
class ComposeCallbackDispatcher(val target: Any?, val arity: Int) : Function1<Any?, Any?> {

    /**
     * The second argument is not stored; this constructor always picks branch 9.
     */
    constructor(target: kotlinx.coroutines.sync.d_2, ignored: kotlinx.coroutines.sync.b_2) : this(target, 9)

    override fun invoke(p1: Any?): Any? = when (arity) {
        // Returns the target unchanged and ignores p1.
        0 -> target as AppkitCameraPreview

        1 -> drawHandwriting(target as AppkitHandwritingCanvasState, p1 as DrawScope)

        2 -> AppkitHandwritingLayout.HandwritingLayoutModel.handleOffset(
            target as AppkitHandwritingLayout.HandwritingLayoutModel,
            p1 as Offset
        )

        3 -> {
            // Any exception from clearFocus is caught here, so this branch always returns Unit.
            try {
                (target as FocusManager).clearFocus()
            } catch (e: Exception) { }
            Unit
        }

        // Builds a view for the given context that shows the item's markup text cut off with an
        // ellipsis after two lines.
        4 -> MarkupTextView(p1 as Context).apply {
            setMarkupText((target as KoJaItem).model.markupText)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
        }

        5 -> MarkupTextView(p1 as Context).apply {
            setMarkupText((target as ZhJaItem).model.markupText)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
        }

        // The cache is cleared and turned off before loading, so each new view fetches the page
        // again.
        6 -> WebView(p1 as Context).apply {
            clearCache(true)
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            loadUrl((target as WebPageScreen).url)
        }

        // Two records match when key and type are equal and both dates fall on the same calendar
        // day in the default time zone; 09:00 and 23:30 on one day match.
        7 -> SimpleDateFormat("yyyyMMdd").let { dateFormatter ->
            val other: DictionaryRecord = p1 as DictionaryRecord
            val self: DictionaryRecord = target as DictionaryRecord
            (other.key == self.key) && dateFormatter.format(other.date).equals(dateFormatter.format(self.date)) && other.type == self.type
        }

        8 -> TypeReference.a(target as TypeReference, p1 as KTypeProjection)

        9 -> {
            (target as kotlinx.coroutines.sync.d_2).d(null)
            Unit
        }

        // Adds "type" and "value" elements to the builder; if the simple name of serializer.a is
        // Shape, the value is named kotlinx.serialization.Polymorphic<Shape>.
        10 -> {
            val serializer = target as n8.d_2
            val builder = p1 as p8.a_2
            o8.a_2.c(String.Companion)
            p8.a_2.a(builder, "type", p1_2.b)
            val valueName = "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">"
            p8.a_2.a(builder, "value", com.tiktok.appevents.a_2.g(valueName, i_2.f, arrayOf<p8.e_2>()))
            builder.b = serializer.b
            Unit
        }

        11 -> {
            val builder = p1 as p8.a_2
            builder.b = (target as z0_2).b
            Unit
        }

        12 -> {
            // Returns the text of e(index), then a colon and a space, then g(index).h().
            val descriptor = target as p8.e_2
            val index = p1 as Int
            "${descriptor.e(index)}: ${descriptor.g(index).h()}"
        }

        // Adds three elements named first, second and third, in that order, from the descriptors
        // of a, b and c.
        13 -> {
            val serializer = target as q1
            val builder = p1 as p8.a_2
            p8.a_2.a(builder, "first", serializer.a.descriptor)
            p8.a_2.a(builder, "second", serializer.b.descriptor)
            p8.a_2.a(builder, "third", serializer.c.descriptor)
            Unit
        }

        14 -> ReceiveContentNode.a(target as ReceiveContentNode, p1 as DragAndDropEvent)

        else -> androidx.compose.foundation.contextmenu.a(target as ContextMenuState, p1 as Offset)
    }
}
