package jp.co.valmera.appkit.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Loading state of AppkitSplashActivity. It holds no value until a splash that loads something
 * sets it, so the plain splash shows no loading text.
 */
class SplashLoadingState : ViewModel() {
    val isLoading: LiveData<Boolean> = MutableLiveData()
}
