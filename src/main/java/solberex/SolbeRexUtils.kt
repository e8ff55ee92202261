/*
 * Looks up products in the current snapshot of a wishlist state flow.
 */
package solberex

import com.weltetro.wishlist.api.response.WishlistProductResponse
import kotlinx.coroutines.flow.StateFlow
import auth.state.ProductList
import auth.state.Timestamped

// Extension functions for product lookups in the wishlist state
fun StateFlow<ProductList>.findProduct(productId: Long): Timestamped? {
    // Reads `value` once, so later state updates are not seen. Returns the first entry whose
    // `productId` matches, or null.
    return (value.products as List<Timestamped>).find { it.productId == productId }
}

fun StateFlow<ProductList>.findWishlistData(productId: Long): WishlistProductResponse? {
    // Returns null when the product is missing or its data is null. Data of any other type makes
    // the cast throw.
    return findProduct(productId)?.data as WishlistProductResponse?
}

fun StateFlow<ProductList>.filterProductsByIds(productIds: List<Long>): List<Timestamped> {
    // Keeps the order of the state list, not of `productIds`. Each entry is checked against the
    // list, so the work grows with products times ids.
    return (value.products as List<Timestamped>).filter { it.productId in productIds }
}

fun StateFlow<ProductList>.toWishlistResponses(productIds: List<Long>): List<WishlistProductResponse> {
    // Every matched entry must hold non-null `WishlistProductResponse` data, or the cast throws.
    return filterProductsByIds(productIds).map { it.data as WishlistProductResponse }
}
