/*
 * Drives the older handwriting views with synthetic touches. An AppkitTegakiLayout reports a
 * stroke's start and end to its listener, counts it, passes its ink to recognize, and sends a
 * clear when undo empties it. An AppkitTegakiGuideView reports stroke updates and keeps a stroke
 * log. TegakiRecognizer is initialised with the application before either view is built, and both
 * views are measured and laid out at 508 px square so the touches land inside them.
 */
package jp.co.valmera.appkit.tegaki

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.concurrent.TimeUnit
import jp.co.valmera.appkit.tegaki.view.AppkitTegakiGuideView
import jp.co.valmera.appkit.tegaki.view.AppkitTegakiLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/** The older handwriting pads: strokes are drawn, reported, and handed to the engine stand-in. */
@RunWith(AndroidJUnit4::class)
class TegakiViewsTest {
    /**
     * One stroke: down at (x, 10), a move to (x + 40, 60) 10 ms later, and up there at 20 ms; for
     * example, x = 10 draws from (10, 10) to (50, 60).
     */
    private fun View.stroke(x: Float) {
        val time = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + 40f, 60f, 0))
        dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + 40f, 60f, 0))
    }

    private fun View.layOut() {
        // EXACTLY 508 on both axes fixes the view at 508 by 508, whatever size it would ask for.
        val spec = View.MeasureSpec.makeMeasureSpec(508, View.MeasureSpec.EXACTLY)
        measure(spec, spec)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    @Test
    fun strokesGoToTheRecognizer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        TegakiRecognizer.init(app)
        val context = ContextThemeWrapper(app, androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)

        val layout = AppkitTegakiLayout(context)
        layout.layOut()
        val events = mutableListOf<String>()
        layout.listener = object : AppkitTegakiLayout.Listener {
            override fun onStrokeStart(tegakiLayout: AppkitTegakiLayout, isMaxStroke: Boolean) { events += "start" }
            override fun onStrokeEnd(tegakiLayout: AppkitTegakiLayout) { events += "end" }
            override fun onClear(tegakiLayout: AppkitTegakiLayout) { events += "clear" }
        }
        layout.tegakiView.stroke(10f)
        // Idling 200 ms lets posted stroke callbacks run before the events are checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf("start", "end"), events)
        assertEquals(1, layout.tegakiView.strokeCount)

        // The engine refuses its licence, so the ink it is handed gives no candidates.
        ShadowLog.clear()
        assertEquals(0, layout.tegakiView.recognize(10).size)
        // This engine log line shows that recognition really started, even though it returned no
        // candidates.
        assertTrue(ShadowLog.getLogsForTag("JNI_RT_Exec(HWR)").any { it.msg == "RT_Exec_START" })

        // Undo takes the only stroke, so the pad is cleared.
        layout.findViewById<View>(jp.co.valmera.appkit.tegaki.R.id.undoButton)!!.performClick()
        assertEquals(listOf("start", "end", "clear"), events)
        // With the only stroke undone, isStroke is false.
        assertTrue(!layout.isStroke)

        val guide = AppkitTegakiGuideView(context)
        guide.layOut()
        var updated = 0
        guide.setOnStrokeUpdate { updated++ }
        // The touches go to the guide's child at index 1, not to the guide itself.
        guide.getChildAt(1).stroke(100f)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // One stroke gives exactly one update callback.
        assertEquals(1, updated)
        // Only the prefix of the stroke log string is checked.
        assertTrue(guide.getStrokeLog().startsWith("1902"))
    }
}
