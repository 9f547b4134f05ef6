/*
 * Holds launch-screen UI state in Compose state so reads trigger recomposition, and counts
 * launches as a side effect of construction.
 */
package jp.co.valmera.appkit.activities

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.PreferenceStore

class LaunchViewModel : ViewModel() {
    private val uiStateHolder = mutableStateOf(UiState(true, false))
    val uiState get() = uiStateHolder.value
    fun setUiState(value: UiState) {
        uiStateHolder.value = value
    }

    init {
        // This is a pre-increment, so the persisted count is the new value.
        val launchCount = ++AppInfo.launchCount
        PreferenceStore.getPreferences().edit().putInt("numberOfLaunch", launchCount)
            .apply()
    }
}
