/*
 * Relays each lifecycle callback to Ad.i(), passing this activity. Create, start and resume call
 * super first, while pause, stop and destroy relay first, before super tears the activity down.
 */
package jp.co.valmera.appkit.ad

import android.app.Activity
import android.os.Bundle

class AdActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Ad.i().activityOnCreate(this)
    }

    override fun onDestroy() {
        Ad.i().activityOnDestroy(this)
        super.onDestroy()
    }

    override fun onPause() {
        Ad.i().activityOnPause(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        Ad.i().activityOnResume(this)
    }

    override fun onStart() {
        super.onStart()
        Ad.i().activityOnStart(this)
    }

    override fun onStop() {
        Ad.i().activityOnStop(this)
        super.onStop()
    }
}
