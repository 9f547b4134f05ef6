/*
 * One entry of the list built by refreshProducts, with a display name, price text and purchase
 * flag.
 */
package jp.co.valmera.appkit.services

data class AppkitPurchaseProduct(
    val id: String,
    val name: String?,
    val price: String?,
    val isPurchased: Boolean
)
