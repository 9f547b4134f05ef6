/*
 * Runs subscription billing through Google Play Billing. It loads details for the product IDs
 * listed in resources, reads the user's purchases and publishes one entry per product to
 * PurchaseStateHolder. fetchStore runs three suspended steps in order: connect, query product
 * details, then query purchases. It stops at the first result that is not OK and passes that
 * result to completion. PurchaseCallback writes products and purchasedIds back into this object
 * and calls refreshProducts, which caches names and prices in PreferenceStore and then calls
 * actualListener.
 */
package jp.co.valmera.appkit.services

import app.BaseApplication
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.atomic.AtomicBoolean
import jp.co.valmera.appkit.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.coroutineScope

/**
 * アプリ内課金サービス
 *
 * purchasedIds starts with the purchases on record and is replaced by a successful purchases
 * query.
 */
internal class PurchaseServiceImpl : PurchaseService {
    /**
     * The configured IDs set both which products are queried and the order of the published list.
     */
    var productIds: ArrayList<String> =
        ArrayList(BaseApplication.context.resources.getStringArray(R.array.appkit_purchase_product_ids).toList())
    /**
     * Starts from the string saved by the last successful purchases query, or from "" if there was
     * none.
     */
    var purchasedIds: String = PreferenceStore.getString2("purchasedIds", "")
    /**
     * Purchase updates are ignored by this listener, so owned purchases are seen only through
     * queryPurchasesAsync in fetchStore.
     */
    var billingClient: BillingClient = BillingClient.newBuilder(BaseApplication.context)
        .setListener { _, _ -> }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()
    var products: List<ProductDetails> = arrayListOf()

    override val purchasedProductId: String
        get() = purchasedIds

    init {
        // products is still empty here, so every configured ID is published with " - " as its name
        // and price, and its purchase flag comes from the saved purchasedIds.
        refreshProducts()
    }

    override suspend fun fetchStore(completion: (ServiceResult) -> Unit) {
        coroutineScope {
            // If the client is already connected, this step resolves at once. Otherwise the
            // listener gets the shared flag, which ensures the continuation is resumed only once.
            val startConnectionResult = suspendCoroutine<ServiceResult> { continuation ->
                val continued = AtomicBoolean(false)
                if (billingClient.isReady) {
                    if (continued.compareAndSet(false, true))
                        continuation.resume(OkResult.INSTANCE)
                } else  {
                    val clientStateListener =
                        PurchaseClientStateListener(continued, continuation, this@PurchaseServiceImpl)
                    billingClient.startConnection(clientStateListener)
                }
            }
            if (startConnectionResult != OkResult.INSTANCE) {
                completion(startConnectionResult)
                return@coroutineScope
            }
            val queryProductDetailsResult = suspendCoroutine<ServiceResult> { continuation ->
                val productList = productIds.map {
                    // Every configured ID is queried as a subscription product.
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(it)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
                val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
                billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                    PurchaseCallback(this@PurchaseServiceImpl, continuation)
                )
            }
            if (queryProductDetailsResult != OkResult.INSTANCE) {
                completion(queryProductDetailsResult)
                return@coroutineScope
            }
            // Only subscription purchases are read; this query replaces purchasedIds.
            val queryPurchasesResult = suspendCoroutine<ServiceResult> { continuation ->
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                billingClient.queryPurchasesAsync(params,
                    PurchaseCallback(this@PurchaseServiceImpl, continuation)
                )
            }
            if (queryPurchasesResult != OkResult.INSTANCE) {
                completion(queryPurchasesResult)
                return@coroutineScope
            }
            completion(OkResult.INSTANCE)
        }
    }

    internal fun refreshProducts() {
        // When a productId repeats, its first entry is kept.
        products = products.distinctBy {
            it.productId
        }
        products.forEach { p ->
            PreferenceStore.putString2("product_price_" + p.productId, p.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice ?: "")
            PreferenceStore.putString2("product_name_" + p.productId, p.name)
        }
        PurchaseStateHolder.productsState.value = productIds.map { id ->
            val product = products.firstOrNull { it.productId == id }
            // A subscription shows its first price with its period, such as "¥300 / 月"; with no
            // plan the first one-time price is shown, and with neither " - ".
            val price = product?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.let {
                // A period with no known unit yields "", so the price is shown on its own.
                val period = decodePeriod(it.billingPeriod)
                if (period.isNotEmpty()) "${it.formattedPrice} / $period" else it.formattedPrice
            } ?: product?.oneTimePurchaseOfferDetails?.formattedPrice ?: " - "
            // The purchase flag is a substring test on the joined purchasedIds.
            AppkitPurchaseProduct(id = id, name = product?.name ?: " - ", price = price, isPurchased = purchasedIds.contains(id))
        }
        // Each refresh resets the selection to the first configured product, or to null when there
        // are no IDs.
        PurchaseStateHolder.selectedProductState.value = PurchaseStateHolder.productsState.value.firstOrNull()
        actualListener?.invoke()
    }

    /**
     * Called at the end of every refreshProducts call, including the one made from init, where it
     * is still null.
     */
    var actualListener: (() -> Unit)? = null

    // Maps a billing period such as "P1M" to the unit shown after the price.
    private fun decodePeriod(period: String): String =
        when {
            // The tests run in this order, so "P1M" gives 月 and "P1Y" gives 年, while "P3D" matches
            // none and gives "".
            period.contains("M") -> "月"
            period.contains("W") -> "週"
            period.contains("Y") -> "年"
            else -> ""
        }
}
