package jp.co.valmera.appkit.view

import android.view.View

/**
 * Runs an action on a tap, so Kotlin callers can hand a plain lambda to a View.
 */
class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}
