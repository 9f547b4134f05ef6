package jp.mivivia.dictionary.quick

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Starts an activity of this version by intent, as its screens start each other. */
inline fun <reified A : Activity> launch(extras: Intent.() -> Unit = {}): ActivityScenario<A> {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    return ActivityScenario.launch<A>(Intent(context, A::class.java).apply(extras)).also {
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }
}

/** The texts of the classic views on screen (the info area and the lists are Android views). */
fun <A : Activity> ActivityScenario<A>.viewTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (view is TextView && view.isShown) texts += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    onActivity { walk(it.window.decorView) }
    return texts
}

/** The first view of the type on screen. */
inline fun <reified V : View> ActivityScenario<*>.findView(): V = allViews().filterIsInstance<V>().first()

fun ActivityScenario<*>.allViews(): List<View> {
    val views = mutableListOf<View>()
    fun walk(view: View) {
        views += view
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    onActivity { walk(it.window.decorView) }
    return views
}
