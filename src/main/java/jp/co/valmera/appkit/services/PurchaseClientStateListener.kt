/*
 * The billing client calls back here during setup. The caller passes in a continuation and a flag
 * it shares with this listener, and the flag lets only the first of setup or disconnection resume
 * that continuation.
 */
package jp.co.valmera.appkit.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes the connection step of fetchStore once, with the setup result or, when the store
 * service goes away first, with that failure.
 */
internal class PurchaseClientStateListener(
    private val continued: AtomicBoolean,
    private val continuation: Continuation<ServiceResult>,
    private val service: PurchaseServiceImpl,
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A continuation may be resumed only once. Without the flag, a disconnect after setup
        // would resume it a second time and throw IllegalStateException.
        if (continued.compareAndSet(false, true)) {
            continuation.resume(
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) OkResult.INSTANCE
                else UnknownErrorResult(billingResult.responseCode)
            )
        }
    }

    override fun onBillingServiceDisconnected() {
        if (continued.compareAndSet(false, true)) {
            continuation.resume(UnknownErrorResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED))
        }
    }
}
