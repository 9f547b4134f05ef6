/*
 * Bundles a case number and two captured values into one no-argument function object, so that many
 * different deferred actions share one class. Invoking it selects a branch by case number, casts
 * both captures to the types that branch expects, and either forwards them to a static helper or
 * runs the work inline. Inline branches cover outline caching, marquee spacing, a camera capture
 * with shutter sound, screen-view logging, resetting handwriting input, and mailing a handwriting
 * snapshot. A capture whose type doesn't match its case fails with ClassCastException.
 */
package androidx.compose.animation.core

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaActionSound
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.textclassifier.TextClassification
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.j_2
import androidx.compose.foundation.p1_2
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemProviderKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.pager.LazyLayoutPagerKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.BasicTextKt
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.SelectionManager_androidKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager_androidKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.LinkComposer
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NextFrameEndCallbackQueue
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.retain.RetainKt
import androidx.compose.runtime.retain.RetainedValueHolder
import androidx.compose.runtime.retain.RetainedValuesStore
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.PreviewActivity
import androidx.core.content.FileProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import androidx.window.reflection.ReflectionUtils
import capture.CapturedImage
import com.tiktok.appevents.a_2
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Method
import jp.co.valmera.appkit.camera.view.AppkitCameraPreview
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.SupportMailer
import jp.co.valmera.dictionary.quick.R
import jp.co.valmera.dictionary.quick.layout.QuickItem
import jp.co.valmera.dictionary.quick.layout.QuickMultiAction
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel
import jp.co.valmera.dictionary.quick.screen.DictionaryQuickTopViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.h
import text.StringUtil
import app.util.SharedCompatBase

/**
 * Created and loaded with the shutter sound on first access, then reused by every instance; case
 * 24 is its only user, so nothing is loaded unless a capture runs.
 */
private val shutterSound by lazy {
    MediaActionSound().apply { load(MediaActionSound.SHUTTER_CLICK) }
}

/**
 * first and second have no fixed type; each caseId decides what they must be, so whoever builds an
 * instance must pair them correctly.
 */
class ResultListContent(
    private val caseId: Int,
    private val first: Any?,
    private val second: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        val c = second
        val b = first
        // Cases 0 through 28 are listed explicitly; any other caseId, negative ones included,
        // falls through to the reflection branch at the end.
        return when (caseId) {
            0 -> AnimateAsStateKt.a(b as h<*>, c)
            1 -> {
                (b as j_2).i = b.d.createOutline(
                    (c as ContentDrawScope).size, c.layoutDirection, c
                )
                Unit
            }
            // Cases 2 through 23 only cast and forward both captures to a static helper, returning
            // whatever it returns.
            2 -> FocusableNode.b(b as Ref.ObjectRef<*>, c as FocusableNode)
            3 -> with(b as MarqueeSpacing) {
                (c as p1_2).requireDensity().calculateSpacing(c.e.intValue, c.f.intValue)
            }
            4 -> LazyGridItemProviderKt.b(b as State<*>, c as LazyGridState)
            5 -> LazyStaggeredGridItemProviderKt.a(b as State<*>, c as LazyStaggeredGridState)
            6 -> LazyLayoutPagerKt.d(b as State<*>, c as PagerState)
            7 -> BasicTextFieldKt.s(b as TextFieldValue, c as MutableState<Any?>)
            8 -> BasicTextKt.s(b as TextLinkScope, c as AnnotatedString)
            9 -> AndroidTextContextMenuToolbarProvider.a(b as Ref.ObjectRef<*>, c as () -> Unit)
            10 -> DefaultTextContextMenuDropdownProvider_androidKt.k(
                b as TextContextMenuItem, c as TextContextMenuSession
            )
            11 -> DefaultTextContextMenuDropdownProvider_androidKt.e(
                b as TextContextMenuDataProvider, c as () -> Unit
            )
            12 -> TextClassificationHelperApi28.sendLegacyIntent(
                b as Context, c as TextClassification
            )
            13 -> SelectionManager_androidKt.f(b as SelectionManager, c as MutableState<Any?>)
            14 -> TextFieldSelectionManager_androidKt.k(
                b as TextFieldSelectionManager, c as MutableState<Any?>
            )
            15 -> GapComposer.c(b as GapComposer, c as MovableContentStateReference)
            16 -> LinkComposer.d(b as LinkComposer, c as MovableContentStateReference)
            17 -> NextFrameEndCallbackQueue.a(b as NextFrameEndCallbackQueue, c as () -> Unit)
            18 -> Recomposer.d(b as MutableScatterSet<*>, c as ControlledComposition)
            19 -> RetainKt.a(b as RetainedValueHolder, c as RetainedValuesStore)
            20 -> CompositionErrorContextImpl.g(b as CompositionErrorContextImpl, c)
            21 -> PreviewActivity.k(b as MutableIntState, c as Array<Any?>)
            22 -> NavController.NavControllerNavigatorState.a(
                b as NavController.NavControllerNavigatorState, c as NavBackStackEntry
            )
            23 -> DialogHostKt.d(b as DialogNavigator, c as NavBackStackEntry)
            24 -> {
                val cp = b as AppkitCameraPreview
                val ps = c as MutableState<Any?>
                // The sound plays before the bitmap is read, so it sounds even when the preview
                // has no bitmap yet.
                shutterSound.play(MediaActionSound.SHUTTER_CLICK)
                // A null bitmap leaves the state as it was; otherwise the state gets a new
                // CapturedImage wrapping the frame.
                cp.previewView.bitmap?.also { ps.value = CapturedImage(it) }
                Unit
            }
            25 -> {
                // The cast binds tighter than +, so b itself must be a String; for b = "home" the
                // name is "request/home".
                val name = "request/" + b as String
                (c as MutableState<Any?>)
                // With no analytics object the event is skipped, yet the state is still set to
                // true.
                SharedCompatBase.analytics?.let {
                    Bundle().apply {
                        putString("screen_name", name)
                        putString("screen_class", name)
                        // The bundle carries the name as both screen name and screen class and is
                        // handed over under the event name screen_view.
                        it.a.zzh("screen_view", this)
                    }
                }
                c.value = true
                Unit
            }
            26 -> {
                (b as DictionaryQuickTopViewModel).checkReviewAndRecognition()
                (c as DictionaryQuickTopPageModel.Handwriting).onTextChanged(TextFieldValue(""))
                Unit
            }
            27 -> {
                (b as (QuickItem) -> Unit).invoke(c as QuickItem)
                Unit
            }
            28 -> {
                // Opens a mail chooser for a handwriting inquiry with a PNG snapshot of the view attached.
                val handwriting = b as DictionaryQuickTopPageModel.Handwriting
                val context = c as Context
                // The subject is the app's inquiry prefix followed by the localized handwriting
                // subject, and it also titles the chooser.
                val subject = AppInfo.inquirySubjectPrefix() +
                    a_2.m(R.string.appkit_handwriting_inquiry_subject)
                val formatArgs = arrayOf<Any>(
                    handwriting.currentState().items.joinToString(",", transform = QuickMultiAction(3))
                )
                val body = StringUtil.join(
                    a_2.t(R.string.appkit_handwriting_inquiry_body, *formatArgs),
                    "\n\n",
                    AppInfo.inquiryFooter()
                )
                // A fresh view is built from the model and drawn into an RGB_565 bitmap of the
                // same width and height.
                val view: View = handwriting.createView(context)
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.RGB_565)
                view.draw(Canvas(bitmap))
                // Snapshots go to a fixed images/image.png under internal files, so each inquiry
                // overwrites the previous one, since FileOutputStream truncates.
                val imageDir = File(context.filesDir, "images")
                if (!imageDir.exists()) {
                    imageDir.mkdir()
                }
                val imageFile = File(imageDir, "image.png")
                if (!imageFile.exists()) {
                    imageFile.createNewFile()
                }
                val uriForFile: Uri = try {
                    // The authority is the package name plus .fileprovider and must match a
                    // provider declared for the app; getUriForFile runs before the write, so a
                    // rejected path skips writing entirely.
                    val uri = FileProvider.getUriForFile(
                        context, context.packageName + ".fileprovider", imageFile
                    )
                    FileOutputStream(imageFile.path).use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        stream.flush()
                        stream.close()
                    }
                    uri
                } catch (e: Exception) {
                    // Any failure in URI lookup or writing frees the bitmap and returns Unit
                    // without opening a mail app.
                    bitmap.recycle()
                    return Unit
                }
                val intent = Intent("android.intent.action.SEND", Uri.parse("mailto:"))
                intent.setType("text/plain")
                intent.addFlags(1)
                // The recipient is built from a fixed local part and SupportMailer.mailDomain;
                // subject, body and the PNG's content URI go in as standard extras.
                intent.putExtra(
                    "android.intent.extra.EMAIL",
                    arrayOf(StringUtil.concat("support@", SupportMailer.mailDomain))
                )
                intent.putExtra("android.intent.extra.SUBJECT", subject)
                intent.putExtra("android.intent.extra.TEXT", body)
                intent.putExtra("android.intent.extra.STREAM", uriForFile)
                context.startActivity(Intent.createChooser(intent, subject))
                // The bitmap can be freed here because the intent carries only the file URI, and
                // the PNG is already written.
                bitmap.recycle()
                Unit
            }
            else -> ReflectionUtils.a(b as Class<*>, c as Method)
        }
    }
}
