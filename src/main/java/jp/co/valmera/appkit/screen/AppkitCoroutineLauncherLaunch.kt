/*
 * Runs a suspend block in a coroutine on the main dispatcher. Each launch cancels the launcher's
 * previous job before it starts the next one, and the new job is kept in job.
 */
package jp.co.valmera.appkit.screen

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

suspend fun launchBlock(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit) {
    try {
        block(scope);
    } catch(e: CancellationException) {
        Log.d("AppkitCoroutineLauncher", "CancellationException")
        // Rethrown after logging so that cancellation still reaches the coroutine and its parent.
        throw e
    }
}

class AppkitCoroutineLauncher {
    var job: Job? = null

    fun launch(scope: CoroutineScope, block: suspend (CoroutineScope) -> Unit) {
        job?.cancel()
        job = scope.launch(Dispatchers.Main) { launchBlock(this, block) }
    }
}
