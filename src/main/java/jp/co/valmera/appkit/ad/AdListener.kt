/*
 * Callback contract for ad events whose methods all have empty defaults, so implementers override
 * only what they need; the constants list error codes.
 */
package jp.co.valmera.appkit.ad

interface AdListener {

    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int, errorDescription: String) {}

    open fun onAdClosed() {}

    fun onAdCompleted() {}

    open fun onAdLeftApplication() {}

    open fun onAdClicked() {}

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
    }
}
