package jp.co.valmera.appkit.services

/**
 * The app's subscriptions in the store. A purchased one turns the ads off.
 */
interface PurchaseService {
    /**
     * The ids of the purchased subscriptions joined together, empty when there is none.
     */
    val purchasedProductId: String

    /**
     * Connects to the store and reads the subscriptions and the purchases; completion gets the
     * first failure or OkResult.
     */
    suspend fun fetchStore(completion: (ServiceResult) -> Unit)

    companion object {
        val instance: PurchaseService by lazy { PurchaseServiceImpl() }
    }
}
