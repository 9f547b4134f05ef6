package jp.co.valmera.appkit.activities

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valmera.appkit.ad.services.AppkitAdService
import jp.co.valmera.appkit.services.AppInfo
import jp.co.valmera.appkit.services.PurchaseService
import kotlinx.coroutines.launch

/**
 * State of AppkitComposeActivity: the splash covers the content until [onTimeout]; the banner
 * shows while ads are on: while no purchase is on record.
 */
class AppkitComposeViewModel : ViewModel() {
    data class UiState(val isSplash: Boolean, val isAdVisible: Boolean)

    private val isSplash = mutableStateOf(true)

    init {
        // Ads are on unless a purchase is on record, as AppkitActivity decides it at its start.
        viewModelScope.launch {
            if (AppInfo.hasPurchaseProducts) {
                PurchaseService.instance.fetchStore {
                    AppkitAdService.instance.setEnable(PurchaseService.instance.purchasedProductId.isEmpty())
                }
            } else {
                AppkitAdService.instance.setEnable(true)
            }
        }
    }

    val uiState: UiState
        get() = UiState(isSplash.value, AppkitAdService.instance.uiState.isEnable)

    fun onTimeout() {
        isSplash.value = false
    }
}
