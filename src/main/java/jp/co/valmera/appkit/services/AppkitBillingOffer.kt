/*
 * Carries one billing offer's id, tags, prices, optional token and product ID.
 */
package jp.co.valmera.appkit.services

data class AppkitBillingOffer(
    val id: String,
    val tags: List<String>,
    val prices: List<AppkitBillingPrice>,
    val token: String?,
    val productID: String,
)
