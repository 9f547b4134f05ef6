/*
 * Base view model for screens. On construction it logs a Firebase screen_view event named
 * "ss/screen/" plus getScreenName. Its launch extension runs work on a dispatcher while uiState
 * reports loading.
 */
package jp.co.valmera.appkit.screen

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.valmera.appkit.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.SharedCompatBase

open class AppkitScreenModel : ViewModel() {

    // オーバーライド
    open fun getScreenName(): String { return "" }

    val appTitleRes = R.string.appkit_app_title

    val uiState: MutableState<AppkitUiState> = mutableStateOf(AppkitUiState(false))

    private var job: Job? = null

    init {
        // firebaseでのscreen name
        val className = "ss/screen/" + getScreenName()
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, className)
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, className)
        SharedCompatBase.analytics?.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    companion object {
        // ロード中にして、dispatcher 上で block を実行するコルーチンを起動する
        fun AppkitScreenModel.launch(dispatcher: CoroutineDispatcher = Dispatchers.IO, block: suspend CoroutineScope.() -> Unit) {
            val state = this@launch.uiState
            if (this@launch.job != null) {
                this@launch.job?.cancel()
            }
            // Loading is set before the coroutine starts. It is cleared only after block returns,
            // so a block that throws or is cancelled leaves loading true until a later launch
            // completes.
            state.value = AppkitUiState(true)
            this@launch.job = this@launch.viewModelScope.launch {
                withContext(dispatcher) {
                    block()
                }
                state.value = AppkitUiState(false)
            }
        }
    }
}
