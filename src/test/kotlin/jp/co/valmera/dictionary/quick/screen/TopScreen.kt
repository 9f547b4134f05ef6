package jp.co.valmera.dictionary.quick.screen

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.activities.AppkitActivity
import jp.co.valmera.dictionary.quick.page.DictionaryQuickTopPageModel
import org.robolectric.shadows.ShadowLooper

/** Starts the app from its launcher intent and lets the splash end. */
fun launchTop(): ActivityScenario<AppkitActivity> {
    val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    // Robolectric creates the manifest's providers only when one is asked for; a device creates
    // them as the app starts (androidx.startup's provider starts ProcessLifecycleOwner).
    context.contentResolver.acquireContentProviderClient(context.packageName + ".androidx-startup")!!.close()
    val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return ActivityScenario.launch<AppkitActivity>(launcher).also {
        repeat(30) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    }
}

/** The top screen's view model and its handwriting page, as the running screen holds them. */
fun ActivityScenario<AppkitActivity>.top(): DictionaryQuickTopViewModel {
    var top: DictionaryQuickTopViewModel? = null
    onActivity { top = ViewModelProvider(it)[DictionaryQuickTopViewModel::class.java] }
    return top!!
}

fun ActivityScenario<AppkitActivity>.handwriting() = top().pages[0] as DictionaryQuickTopPageModel.Handwriting

/** The texts of the classic views on screen (the markup texts are Android views). */
fun ActivityScenario<AppkitActivity>.viewTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(view: View) {
        if (view is TextView && view.isShown) texts += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    onActivity { walk(it.window.decorView) }
    return texts
}

fun ComposeTestRule.waitFor(condition: () -> Boolean) = waitUntil(10_000) {
    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
    condition()
}
