package jp.co.valmera.appkit.screen

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

suspend fun launchBlock(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit) {
    try {
        // Cancellation is logged and rethrown so the launching coroutine still stops.
        block(scope);
    } catch(e: CancellationException) {
        Log.d("AppkitCoroutineLauncher", "CancellationException")
        throw e
    }
}
