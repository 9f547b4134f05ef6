/*
 * Receives Play Billing query results for PurchaseServiceImpl and resumes the suspended fetchStore
 * step with a ServiceResult. On success, product details replace the service's products, and
 * non-pending purchases become its purchasedIds string, which is also saved to PreferenceStore.
 * Either success then republishes the product state. Each instance is created for one query,
 * because its continuation may be resumed only once.
 */
package jp.co.valmera.appkit.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PurchaseCallback(val service: PurchaseServiceImpl, val continuation: Continuation<ServiceResult>) :
    ProductDetailsResponseListener,
    PurchasesResponseListener
{
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val err: ServiceResult
        // Both handlers use the same mapping: any code but OK keeps its raw value in
        // UnknownErrorResult.
        err = when (val responseCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> { OkResult.INSTANCE }
            else ->
                { UnknownErrorResult(responseCode) }
        }
        // A failed query leaves products untouched, so the previous list stays published.
        if (err == OkResult.INSTANCE) {
            service.products = productDetailsList
            service.refreshProducts()
        }
        // The resume comes after the state update, so fetchStore continues only once the new data
        // is in place.
        continuation.resume(err)
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>) {
        val err: ServiceResult = when (val responseCode = billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> { OkResult.INSTANCE }
            else ->
                { UnknownErrorResult(responseCode) }
        }
        if (err == OkResult.INSTANCE) {
            var purchaseIds = arrayListOf<String?>()
            // Pending purchases are skipped, so a purchase that is not yet paid is not marked as
            // purchased.
            purchases.filter {
                it.purchaseState != Purchase.PurchaseState.PENDING
            }.forEach { p ->
                purchaseIds.add(p.products.firstOrNull())
            }
            // IDs are joined with no separator: products "a1" and "b2" give "a1b2", which
            // refreshProducts searches with contains. A purchase with no product adds "".
            service.purchasedIds = purchaseIds.joinToString("") { (it ?: "") }
            // Saved so that the next PurchaseServiceImpl starts from this value.
            PreferenceStore.putString2("purchasedIds", service.purchasedIds)
            service.refreshProducts()
        }
        continuation.resume(err)
    }
}
