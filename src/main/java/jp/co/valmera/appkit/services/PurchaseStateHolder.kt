/*
 * Shared Compose state that refreshProducts replaces: the product list and the selected product,
 * starting empty and null.
 */
package jp.co.valmera.appkit.services

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object PurchaseStateHolder {
    val productsState: MutableState<List<AppkitPurchaseProduct>> = mutableStateOf(emptyList())

    val selectedProductState: MutableState<Any?> = mutableStateOf(null)
}
