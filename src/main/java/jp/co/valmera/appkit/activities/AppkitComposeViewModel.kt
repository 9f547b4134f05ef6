package jp.co.valmera.appkit.activities

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import jp.co.valmera.appkit.ad.services.AppkitAdService

/**
 * State of AppkitComposeActivity: the splash covers the content until [onTimeout]; the banner
 * shows while ads are on.
 */
class AppkitComposeViewModel : ViewModel() {
    data class UiState(val isSplash: Boolean, val isAdVisible: Boolean)

    private val isSplash = mutableStateOf(true)

    val uiState: UiState
        get() = UiState(isSplash.value, AppkitAdService.instance.uiState.isEnable)

    fun onTimeout() {
        isSplash.value = false
    }
}
