/*
 * Results a wishlist action can report. Single-product events carry nullable product data and
 * Labeled analytics, batch events carry id lists with a data list and Described analytics, and one
 * event records only an id to add.
 */
package app.tracking

import auth.state.Described
import auth.state.Labeled
import com.weltetro.wishlist.api.response.WishlistProductResponse

sealed interface WishlistEvent {
    data class AddedProduct(
        val productId: Long, val productData: WishlistProductResponse?, val analytics: Labeled
    ) : WishlistEvent

    data class RemovedProduct(
        val productId: Long, val productData: WishlistProductResponse?, val analytics: Labeled
    ) : WishlistEvent

    data class AddedProducts(
        val productIds: List<Long>,
        val productsData: List<WishlistProductResponse>,
        val analytics: Described,
    ) : WishlistEvent

    data class RemovedProducts(
        val productIds: List<Long>,
        val productsData: List<WishlistProductResponse>,
        val analytics: Described
    ) : WishlistEvent

    /**
     * Holds just the id, with no product data or analytics.
     */
    data class RememberedProductToAdd(val productId: Long) : WishlistEvent
}
