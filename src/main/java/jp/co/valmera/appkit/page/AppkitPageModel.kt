/*
 * Exposes a Compose-observable page state whose isLaunching flag is raised while a block passed to
 * launch runs. Each launch call cancels the previous job, sets the flag, runs the block in
 * viewModelScope on the given context, then clears the flag.
 */
package jp.co.valmera.appkit.page

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Page view model that tracks whether a launched task is running.
 */
public open class AppkitPageModel : ViewModel() {
    //--- UI States ---
    public data class UiState(val isLaunching: Boolean = false)
    /**
     * Each copy assigned here replaces the snapshot state, so composables reading it recompose,
     * and only this class can assign it.
     */
    public var uiState: UiState by mutableStateOf(UiState())
        private set

    //--- Page setting
    public val text: String = ""
    public val titleResId:      Int = R.string.appkit_app_title

    //--------------------------------------------------------------------------------------------------
    // Job for coroutine.
    //--------------------------------------------------------------------------------------------------
    private var job: Job? = null

    //--------------------------------------------------------------------------------------------------
    // Launch coroutine.
    //--------------------------------------------------------------------------------------------------
    protected fun launch(
        context: CoroutineContext = Dispatchers.Main,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Cancelling first keeps at most one launched block active, and a new call supersedes the
        // old one.
        job?.cancel()
        //--- Set launching state.
        uiState = uiState.copy(isLaunching = true)
        job = viewModelScope.launch {  // Launch in viewModelScope (ie: Main).
            withContext(context) {     // Switch coroutine context.
                // If the block throws or is cancelled, the next assignment is skipped and
                // isLaunching stays true.
                block()
                //--- Clear launching state.
                uiState = uiState.copy(isLaunching = false)
            }
        }
    }
}
