/*
 * Builds the product list the purchase UI shows and publishes it through PurchaseStateHolder.
 * Construction sets up billingClient, reads product ids from a string array resource and then
 * calls refreshProducts. refreshProducts pairs each id with a matching entry in products, a
 * purchased flag and a price text, then replaces productsState and the selection. fetchStore
 * repeats that refresh on the main dispatcher.
 */
package jp.co.valmera.appkit.services

import com.google.firebase.b_2
import jp.co.valmera.appkit.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * アプリ内課金サービス
 */
internal class AppkitPurchaseServiceImpl : PurchaseService {

    /**
     * Filled once in init, in resource array order; that order becomes the order of productsState.
     */
    private val productIds: ArrayList<String>

    private val billingClient: o2.a_2

    /**
     * An id with no entry whose c equals it gets " - " for both of its text values.
     */
    private var products: List<o2.j_2> = emptyList()

    /**
     * Read once at construction, defaulting to an empty string; an id counts as purchased when it
     * occurs anywhere in this text.
     */
    private var purchasedIds: String = AppkitPreferences.getString("purchasedIds", "")

    init {
        val context = b_2.m()
        val builder = l6.b_2(context)
        builder.a = e7.d_2(21)
        builder.c = androidx.browser.trusted.a_2(this, 28)
        // The billing client cannot be created without a purchases listener and pending purchase support.
        if (builder.c == null) {
            kotlin.ranges.a_2.i("Please provide a valid listener for purchases updates.")
            throw NullPointerException()
        }
        if (builder.a == null) {
            kotlin.ranges.a_2.i("Pending purchases for one-time products must be supported.")
            throw NullPointerException()
        }
        val listener = builder.c
        val pendingPurchasesParams = builder.a
        billingClient = if (listener != null) {
            if (builder.a()) {
                o2.u(pendingPurchasesParams, context, builder.c)
            } else {
                o2.a_2(pendingPurchasesParams, context, builder.c)
            }
        } else {
            if (builder.a()) {
                o2.u(pendingPurchasesParams, context)
            } else {
                o2.a_2(pendingPurchasesParams, context)
            }
        }
        val pids =
            b_2.m().resources.getStringArray(R.array.appkit_purchase_product_ids)
        val pidsArrayList: ArrayList<String> = ArrayList(pids.size)
        for (pid in pids) {
            pidsArrayList.add(pid)
        }
        productIds = pidsArrayList

        refreshProducts()
    }

    override fun fetchStore(onFetched: ((code: Int) -> Unit)?) {
        // refreshProducts runs synchronously inside the coroutine, so onFetched gets 0 right after
        // the new state is published; no other code is ever passed.
        CoroutineScope(Dispatchers.Main).launch {
            refreshProducts()
            onFetched?.invoke(0)
        }
    }

    private fun refreshProducts() {
        val productState = productIds.map { id ->
            val productOffer = products.firstOrNull { it.c == id }
            val purchaseStatus = purchasedIds.contains(id)
            val productPrice = productOffer?.f ?: " - "
            val billingOffers = productOffer?.run {
                // Only the first entry of h is used; when h is null or empty, plan is null and the
                // one-time branch below runs.
                val plan = h?.firstOrNull()
                val price = plan?.let {
                    AppkitBillingOffer(
                        it.a ?: "",
                        it.b,
                        c,
                        it.d,
                        it.c.a.map { phase ->
                            val period = decodePeriod(phase.b)
                            // For example a phase with a = "¥500" and b = "P1M" gives "¥500 / 月";
                            // a period with no M, W or Y leaves just the price.
                            if (period.isNotEmpty()) "${phase.a} / $period" else phase.a
                        }
                    )
                } ?: run {
                    // Only the first element of i is used; a null or empty i leaves price null.
                    val oneTimeProduct = i?.takeIf { it.isNotEmpty() }?.get(0)

                    oneTimeProduct?.let {
                        AppkitBillingOffer(
                            "",
                            null,
                            c,
                            emptyList(),
                            listOf(it.a)
                        )
                    }
                }
                // Only the first formatted price string is kept; with no plan and no one-time
                // entry the text is " - ".
                price?.prices?.firstOrNull() ?: " - "
            } ?: " - "
            AppkitPurchaseProduct(
                id = id,
                name = productPrice,
                price = billingOffers,
                isPurchased = purchaseStatus
            )
        }

        PurchaseStateHolder.productsState.value = productState

        // The first product in resource order becomes the selection; with no ids the selection is
        // cleared to null.
        PurchaseStateHolder.selectedProductState.value =
            if (productState.isNotEmpty()) {
                productState[0]
            } else {
                null
            }
    }

    // Maps a billing period such as "P1M" to the unit shown after the price.
    private fun decodePeriod(period: String): String =
        when {
            period.contains("M") -> "月"
            period.contains("W") -> "週"
            period.contains("Y") -> "年"
            else -> ""
        }
}
