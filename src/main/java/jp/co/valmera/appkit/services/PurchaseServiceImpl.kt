package jp.co.valmera.appkit.services

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * productIds and billingClient must be set before fetchStore runs, or reading them throws.
 * purchasedIds is only set by a successful purchases query.
 */
internal actual class AppkitPurchaseServiceImpl {
    lateinit var productIds: ArrayList<String>
    lateinit var purchasedIds: String
    lateinit var billingClient: BillingClient
    var products: List<ProductDetails> = arrayListOf()

    actual suspend fun fetchStore(completion: (ServiceResult) -> Unit) {
        coroutineScope {
            // The continued flag is shared with the state listener so this continuation is resumed
            // at most once. A client that is already ready skips startConnection.
            val startConnectionResult = suspendCoroutine<ServiceResult> { continuation ->
                val continued = AtomicBoolean(false)
                if (billingClient.isReady) {
                    if (continued.compareAndSet(false, true))
                        continuation.resume(ServiceResult.OkResult)
                } else  {
                    val clientStateListener =
                        PurchaseClientStateListener(continued, continuation, this@AppkitPurchaseServiceImpl)
                    billingClient.startConnection(clientStateListener)
                }
            }
            if (startConnectionResult != ServiceResult.OkResult) {
                completion(startConnectionResult)
                return@coroutineScope
            }
            // Each step runs only after the previous one returned OkResult. Completion gets the
            // first failing result, or OkResult once all three pass.
            val queryProductDetailsResult = suspendCoroutine<ServiceResult> { continuation ->
                val productList = productIds.map {
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                    PurchaseCallback(this@AppkitPurchaseServiceImpl, continuation)
                )
            }
            if (queryProductDetailsResult != ServiceResult.OkResult) {
                completion(queryProductDetailsResult)
                return@coroutineScope
            }
            val queryPurchasesResult = suspendCoroutine<ServiceResult> { continuation ->
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                billingClient.queryPurchasesAsync(params,
                    PurchaseCallback(this@AppkitPurchaseServiceImpl, continuation)
                )
            }
            if (queryPurchasesResult != ServiceResult.OkResult) {
                completion(queryPurchasesResult)
                return@coroutineScope
            }
            completion(ServiceResult.OkResult)
        }
    }

    internal fun refreshProducts() {
        // Duplicates are removed by productId, keeping the first entry.
        products = products.distinctBy {
            it.productId
        }
        products.forEach { p ->
            PreferenceStore.putString2("product_price_" + p.productId, p.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice ?: "")
            PreferenceStore.putString2("product_name_" + p.productId, p.name)
        }
        // Both query callbacks call this method, so the listener fires twice on a successful
        // fetchStore.
        actualListener?.invoke()
    }

    var actualListener: (() -> Unit)? = null
}
