package jp.co.valmera.appkit.services

import android.os.Handler
import android.os.Looper

/**
 * Runs an action on the main thread after a delay.
 */
object AppkitDelayedExecutor {
    private val handler = Handler(Looper.getMainLooper())

    fun runDelayed(delayMillis: Long, action: () -> Unit) {
        handler.postDelayed(action, delayMillis)
    }
}
